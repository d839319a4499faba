/*
 * Registers the mod's HUD layers (gun ammo, the skewer and stalker rifle scopes, spartan shield
 * and radar) with Forge's overlay system. The overlay objects are static fields owned by other
 * classes and are only referenced here.
 */
package com.aldelix.HaloWeaponry.utils;

import com.aldelix.HaloWeaponry.gunhud.GunHud;
import com.aldelix.HaloWeaponry.items.scopes.DrawSkewerScope;
import com.aldelix.HaloWeaponry.items.scopes.DrawStalkerRifleScope;
import com.aldelix.HaloWeaponry.spartan_radar.SpartanRadarOverlay;
import com.aldelix.HaloWeaponry.spartan_shield.SpartanShieldOverlay;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "haloweaponry")
public class RegisterGUIOverlays {

    /**
     * The mod bus and the client-only restriction are needed because RegisterGuiOverlaysEvent is
     * posted on the mod bus during client setup.
     */
    @Mod.EventBusSubscriber(modid = "haloweaponry",
            bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // Each string is the overlay's id, and each is given once here. Every call places its
            // overlay above the vanilla layers.
            event.registerAboveAll("gun_ammo_hud", GunHud.GUN_HUD);
            event.registerAboveAll("skewer_scope", DrawSkewerScope.SKEWER_SCOPE);
            event.registerAboveAll("stalker_rifle_scope", DrawStalkerRifleScope.STALKER_RIFLE_SCOPE);
            event.registerAboveAll("spartan_shield", SpartanShieldOverlay.SHIELD_HUD);
            event.registerAboveAll("spartan_radar", SpartanRadarOverlay.RADAR_HUD);
        }
    }

}
