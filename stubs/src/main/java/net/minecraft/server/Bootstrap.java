// Stand-in of Minecraft 1.19.4: fills the vanilla registries before mods load.
package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void m_135870_() {
        Object[] vanilla = {Blocks.f_50016_, Items.f_41852_, EntityType.f_20532_};
    }
}
