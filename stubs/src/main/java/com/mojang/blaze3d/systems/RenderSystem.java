// Stand-in of Minecraft 1.19.4: render state. The bound texture is kept for the draw log; the rest is not drawn.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderSystem {
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    static ResourceLocation boundTexture() {
        return SHADER_TEXTURES[0];
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    public static void m_157179_(int unit, ResourceLocation texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    /**
     * Shader and colour settings are ignored in this stub; the game applies them to later draws.
     */
    public static void m_157427_(Supplier<ShaderInstance> shaderSupplier) {
    }

    public static void m_157429_(float r, float g, float b, float a) {
    }

    public static PoseStack m_157191_() {
        return MODEL_VIEW_STACK;
    }

    public static void m_157182_() {
    }

    public static void m_69453_() {
    }

    public static void m_69458_(boolean flag) {
    }

    public static void m_69465_() {
    }

    public static void m_69478_() {
    }

    public static void m_69482_() {
    }
}
