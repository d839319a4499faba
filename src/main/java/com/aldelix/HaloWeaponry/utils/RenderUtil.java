package com.aldelix.HaloWeaponry.utils;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RenderUtil {
    /**
     * The box includes its left and top edges and excludes its right and bottom ones.
     */
    public static boolean isMouseWithin(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Takes a box in GUI coordinates (origin top left) and sets the GL scissor box in window
     * pixels (origin bottom left).
     */
    public static void scissor(int x, int y, int width, int height) {
        Window window = Minecraft.m_91087_().m_91268_();
        double scale = window.m_85449_();
        GL11.glScissor((int) (x * scale), (int) (window.m_85442_() - (y + height) * scale),
                (int) (width * scale), (int) (height * scale));
    }

    public static BakedModel getModel(ItemStack stack) {
        return Minecraft.m_91087_().m_91291_().m_174264_(stack, null, null, 0);
    }
}
