/*
 * Declares the mod's two client key mappings, scope on G and reload on R, both under one key
 * category, and registers them with the game. The mappings are static fields, so other client code
 * can poll them directly. The nested subscriber runs only on the client's mod event bus and hands
 * both to the RegisterKeyMappingsEvent.
 */
package com.aldelix.HaloWeaponry.utils;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

public class KeyBinding {
    public static final String KEY_CATEGORY_HALOGUNS = "key.category.haloweaponry.haloguns";
    public static final String KEY_SCOPE = "key.haloweaponry.scope";
    public static final String KEY_RELOAD = "key.haloweaponry.reload";
    /**
     * IN_GAME limits conflicts to keys that are also active in the world, and KEYSYM with a GLFW
     * code sets the default key, which players can rebind.
     */
    public static final KeyMapping SCOPING_KEY = new KeyMapping(KEY_SCOPE,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            KEY_CATEGORY_HALOGUNS);
    public static final KeyMapping RELOAD_KEY = new KeyMapping(KEY_RELOAD,
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            KEY_CATEGORY_HALOGUNS);

    /**
     * The value = Dist.CLIENT restriction keeps this class from loading on a dedicated server,
     * where KeyMapping is not available.
     */
    @Mod.EventBusSubscriber(modid = "haloweaponry",
            bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {

        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // A mapping that is never passed to register here does not show in the controls screen
            // and is never saved to or loaded from the options.
            event.register(SCOPING_KEY);
            event.register(RELOAD_KEY);
        }
    }
}
