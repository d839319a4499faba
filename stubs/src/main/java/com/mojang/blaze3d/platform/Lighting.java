// Stand-in of Minecraft 1.19.4: GL lighting set-ups; nothing is lit in the stand-in.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84930_() {
    }
}
