// Stand-in of Minecraft 1.19.4: text measuring (6 px a character here) and drawing to the draw log.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public String m_92834_(String text, int maxWidth) {
        return text.substring(0, Math.min(text.length(), maxWidth / 6));
    }

    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        DrawLog.add("text", text, x, y);
        return (int) x + m_92895_(text);
    }
}
