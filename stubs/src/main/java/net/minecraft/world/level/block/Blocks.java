// Stand-in of Minecraft 1.19.4: the vanilla blocks the mod names, and stone for building walls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", Material.f_76296_);
    /**
     * Stone gets no strength here: destroy time 0, not the game's 1.5.
     */
    public static final Block f_50069_ = register("stone", Material.f_76278_);
    public static final Block f_50627_ = register("cave_air", Material.f_76296_);

    private static Block register(String name, Material material) {
        Block block = new Block(BlockBehaviour.Properties.m_60939_(material));
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
