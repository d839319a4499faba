// Stand-in of Minecraft 1.19.4: textured quads and centred text, appended to the draw log with the bound texture.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

public abstract class GuiComponent {
    /**
     * This blit and the two below only log the call, ignoring the pose stack and texture size,
     * which Minecraft uses to draw.
     */
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        DrawLog.add("blit", null, x, y, width, height, u, v);
    }

    public static void m_93160_(PoseStack poseStack, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        DrawLog.add("blit", null, x, y, width, height, u, v);
    }

    public static void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        DrawLog.add("blit", null, x, y, width, height, u, v);
    }

    public static void m_93208_(PoseStack poseStack, Font font, String text, int centerX, int y, int color) {
        // Drawn without the shadow of Minecraft's centred text.
        font.m_92883_(poseStack, text, centerX - font.m_92895_(text) / 2f, y, color);
    }
}
