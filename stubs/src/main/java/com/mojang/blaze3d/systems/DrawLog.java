// Stand-in of Minecraft 1.19.4 (host side): nothing is drawn; every draw call is appended here for runs to read.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class DrawLog {
    /**
     * kind: "blit" (values x, y, width, height), "vertices" (x, y, z per vertex), "item" or "model" (subject is the
     * ItemStack), "text" or "tooltip" (subject is the string); texture is the one bound when it was drawn.
     */
    public record Entry(String kind, ResourceLocation texture, Object subject, double... values) {
    }

    public static final List<Entry> ENTRIES = new ArrayList<>();

    public static void add(String kind, Object subject, double... values) {
        ENTRIES.add(new Entry(kind, RenderSystem.boundTexture(), subject, values));
    }

    public static void clear() {
        ENTRIES.clear();
    }
}
