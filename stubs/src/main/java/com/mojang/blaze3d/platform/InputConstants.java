// Stand-in of Minecraft 1.19.4: keys; a KEYSYM key's display name comes from GLFW, as in the game.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
    private static final Set<Integer> DOWN = new HashSet<>();

    /** Host side: the keyboard handler keeps the held keys here. */
    public static void setDown(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }

    public static boolean m_84830_(long window, int key) {
        return DOWN.contains(key);
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int keyCode) {
            return keys.computeIfAbsent(keyCode, code -> new Key(code));
        }
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public Component m_84875_() {
            String name = GLFW.glfwGetKeyName(value, -1);
            return name != null ? Component.m_237113_(name) : Component.m_237115_("key.keyboard.unknown");
        }
    }
}
