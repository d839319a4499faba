/*
 * Registers one creative tab and fills it with every item from ModItems that is not a Bullet. The
 * static field links the two handlers. Register has to fire before BuildContents, or the tab check
 * below never matches.
 */
package com.aldelix.HaloWeaponry;

import com.aldelix.HaloWeaponry.items.Bullet;
import com.aldelix.HaloWeaponry.items.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = HaloWeaponry.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeModeTab {

    public static CreativeModeTab HALO_WEAPONRY_TAB;

    @SubscribeEvent
    public static void registerCreativeModeTabs(CreativeModeTabEvent.Register event) {
        // The icon is given as a supplier, so ENERGY_SWORD.get() runs only when the builder asks
        // for it, not during this event. The title is a translation key.
        HALO_WEAPONRY_TAB = event.registerCreativeModeTab(new ResourceLocation(HaloWeaponry.MODID, "halo_weaponry_tab"), builder ->
                builder.m_257737_(() -> new ItemStack(ModItems.ENERGY_SWORD.get()))
                        .m_257941_(Component.m_237115_("creativemodetab.halo_weaponry_tab")));
    }

    @SubscribeEvent
    public static void addCreative(CreativeModeTabEvent.BuildContents event) {
        // The comparison is by reference against the tab stored above. Every other tab sees this
        // handler and skips it.
        if (event.getTab() == HALO_WEAPONRY_TAB) {
            for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                // Only add items that are not an instance of the Bullet class
                if (!(item.get() instanceof Bullet)) {
                    // Items are added in ModItems registration order, so that order sets their
                    // order in the tab.
                    event.accept(item);
                }
            }
        }
    }
}
