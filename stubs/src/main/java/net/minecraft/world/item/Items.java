// Stand-in of Minecraft 1.19.4: the vanilla items the mod names, registered under minecraft: so they travel by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42027_ = register("glass_pane");
    public static final Item f_42403_ = register("gunpowder");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42480_ = register("netherite_helmet");
    public static final Item f_42481_ = register("netherite_chestplate");
    public static final Item f_42482_ = register("netherite_leggings");
    public static final Item f_42483_ = register("netherite_boots");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42573_ = register("filled_map");
    public static final Item f_42585_ = register("blaze_rod");
    public static final Item f_42613_ = register("fire_charge");
    public static final Item f_42749_ = register("iron_nugget");

    private static Item register(String name) {
        // Each is a plain Item of stack size 64, so netherite armor has no material or durability,
        // unlike the game.
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
