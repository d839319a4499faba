/*
 * Boots the game through Main.boot and checks what the mod registered: items, sounds, the
 * workbench block and menu, the skewer bullet entity and its renderer, the creative tab and its
 * contents, workbench recipes, two key bindings (G and R), HUD overlays, network message types and
 * the shields capability. The second test loads the mods again after boot and checks that the
 * counts stay the same, so registration must not add entries on a repeated load.
 */
package com.aldelix.HaloWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.block.entity.WorkbenchRecipes;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.spartan_shield.PlayerShieldsProvider;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static long count(IForgeRegistry<?> registry) {
        // Only keys whose namespace equals the mod id are counted, so vanilla entries do not
        // change the totals.
        return registry.getKeys().stream().filter(k -> k.m_135827_().equals(HaloWeaponry.MODID)).count();
    }

    @Test
    void mainLoadsEveryRegistrationOfTheMod() {
        Main.boot();
        // 17 items are registered, while the tab checked below holds 16 stacks, none of them the
        // spanker rocket.
        assertEquals(17, count(ForgeRegistries.ITEMS));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("haloweaponry", "thrust_ability")));
        assertEquals(17, count(ForgeRegistries.SOUND_EVENTS));
        assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation("haloweaponry", "workbench")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(new ResourceLocation("haloweaponry", "skewer_bullet")));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(new ResourceLocation("haloweaponry", "workbench_gui")));
        // The renderer map is built from a new context and must contain an entry for the skewer
        // bullet's entity type.
        assertTrue(EntityRenderers.m_174049_(new EntityRendererProvider.Context()).containsKey(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("haloweaponry", "skewer_bullet"))));

        CreativeModeTab tab = ModCreativeModeTab.HALO_WEAPONRY_TAB;
        assertEquals("Halo Weaponry", tab.m_40786_().getString());
        assertEquals(16, tab.m_260957_().size());
        assertTrue(tab.m_260957_().stream().noneMatch(s -> s.m_150930_(ModItems.SPANKER_ROCKET.get())));

        assertEquals(13, WorkbenchRecipes.getRecipes().size());
        List<String> keys = Arrays.stream(Minecraft.m_91087_().f_91066_.f_92059_).map(k -> k.getKey().m_84875_().getString().toUpperCase()).toList();
        // Key names are upper-cased before comparing, so the check does not depend on how the
        // names are cased.
        assertEquals(List.of("G", "R"), keys);
        assertEquals(5, GuiOverlayManager.getOverlays().size());
        assertEquals(8, NetworkRegistry.getChannels().get(new ResourceLocation("haloweaponry", "messages")).getMessageTypes().size());
        assertTrue(PlayerShieldsProvider.PLAYER_SHIELDS.isRegistered());
    }

    @Test
    void loadingTwiceRegistersNothingMore() {
        Main.boot();
        // A second load of all mods after boot; the counts below must equal those from the first
        // load.
        ModLoader.load(Minecraft.m_91087_().f_91066_);
        assertEquals(17, count(ForgeRegistries.ITEMS));
        // The sorted tab list must still hold exactly one tab after the second load.
        assertEquals(1, CreativeModeTabRegistry.getSortedCreativeModeTabs().size());
        assertEquals(2, Minecraft.m_91087_().f_91066_.f_92059_.length);
        assertEquals(5, GuiOverlayManager.getOverlays().size());
    }
}
