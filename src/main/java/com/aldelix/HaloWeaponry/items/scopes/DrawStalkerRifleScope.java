/*
 * Draws a full-screen scope overlay for the STALKER_RIFLE item and swaps two client options while
 * it shows. It keeps its own static flags, separate from any other scope class. startUsing and
 * stopUsing only set those flags. The STALKER_RIFLE_SCOPE overlay, run each frame, reads them and
 * draws a textured square that grows toward 1.125, with opaque black bands around it. On its first
 * drawn frame it saves two option values and writes scoped ones. A pending stop is handled at the
 * end of the next overlay call, which restores only what was saved and clears the flags.
 */
package com.aldelix.HaloWeaponry.items.scopes;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class DrawStalkerRifleScope {
    /**
     * A deferred request: the overlay reads and clears it, so the restore happens on the next
     * overlay call and not inside stopUsing.
     */
    private static boolean stopUsing = false;
    private static boolean isUsing = false;
    /**
     * Holds the option value read before scopepower was written. fovset makes sure the save is
     * taken only once per scope-in and written back at most once.
     */
    private static int currentfov;
    private static boolean fovset = false;
    private static boolean sensitivityset = false;
    private static double currentSensitivity;
    /**
     * It is applied as -30 times 0.005, which is -0.15, with Math.max flooring the result at 0: a
     * saved 0.4 gives 0.25, and a saved 0.05 gives 0.
     */
    private static final double sensitivityChange = -30.0D;
    private static final int scopepower = 30;
    /**
     * Kept between frames. It drops to 0.5 whenever the draw condition fails, and on each drawn
     * frame it is recomputed from its previous value, the 1.125 target and half the frame time
     * from m_91297_.
     */
    private static float scopeScale;
    private static final ResourceLocation stalkerRifleScope = new ResourceLocation("haloweaponry", "textures/scope/stalker_rifle.png");


    public static void stopUsing() {
        stopUsing = true;
    }
    public static void startUsing() {
        isUsing = true;
    }

    public static boolean getIsUsing() {
        return isUsing;
    }



    public static final IGuiOverlay STALKER_RIFLE_SCOPE = (gui, poseStack, partialTick, width, height) -> {
        // If this check fails, only scopeScale is reset. The stopUsing block after the if/else
        // still runs, so a pending stop is handled even when nothing is drawn.
        if (!gui.getMinecraft().f_91066_.f_92062_ && isUsing && gui.getMinecraft().f_91066_.m_92176_().m_90612_() &&
                gui.getMinecraft().f_91074_.m_21055_(ModItems.STALKER_RIFLE.get())) {

            Window window = gui.getMinecraft().m_91268_();
            int screenWidth = window.m_85445_(), screenHeight = window.m_85446_();
            float deltaFrameTime = gui.getMinecraft().m_91297_();

            scopeScale = Mth.m_14179_(0.5F * deltaFrameTime, scopeScale, 1.125F);

            // boring opengl stuff idk
            RenderSystem.m_69465_();
            RenderSystem.m_69458_(false);
            RenderSystem.m_69453_();
            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157456_(0, stalkerRifleScope);
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder bufferBuilder = tesselator.m_85915_();

            // get the smallest dimension of the screen to make the texture fit
            float minSize = Math.min(screenWidth, screenHeight);
            // Dividing both sides by the shorter side makes one ratio 1 and the other at least 1,
            // so scale is just scopeScale. At 1280x720 with scopeScale 1.125 the side is 810, left
            // is 235 and top is -45.
            float scale = Math.min((float) screenWidth / minSize, (float) screenHeight / minSize) * scopeScale;

            // recalculate the dimensions based on the scale
            float scopeWidth = minSize * scale;
            float scopeHeight = minSize * scale;

            float left = (screenWidth - scopeWidth) / 2;
            float top = (screenHeight - scopeHeight) / 2;
            float right = left + scopeWidth;
            float bottom = top + scopeHeight;

            // start drawing the scope
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            // Left-bottom, right-bottom, right-top, left-top, each with 0 for the left or top side
            // and 1 for the right or bottom side in the paired floats.
            bufferBuilder.m_5483_(left, bottom, -90.0D).m_7421_(0f, 1f).m_5752_();
            bufferBuilder.m_5483_(right, bottom, -90.0D).m_7421_(1f, 1f).m_5752_();
            bufferBuilder.m_5483_(right, top, -90.0D).m_7421_(1f, 0f).m_5752_();
            bufferBuilder.m_5483_(left, top, -90.0D).m_7421_(0f, 0f).m_5752_();
            tesselator.m_85914_();

            // draw the black over everything
            RenderSystem.m_157427_(GameRenderer::m_172811_);
            // Four quads of four black, fully opaque vertices each: the bands below and above the
            // square, then the left and right bands limited to the square's height.
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            bufferBuilder.m_5483_(0, screenHeight, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, screenHeight, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(0, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(0, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, 0, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(0, 0, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(0, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(left, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(left, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(0, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(right, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, bottom, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(screenWidth, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();
            bufferBuilder.m_5483_(right, top, -90.0D).m_6122_(0, 0, 0, 255).m_5752_();

            tesselator.m_85914_();

            // more boring opengl stuff
            RenderSystem.m_69458_(true);
            RenderSystem.m_69482_();
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);

            gui.getMinecraft().f_91063_.m_172736_(false);

            // This is skipped on later frames; otherwise the saved value would become the
            // already-scoped 30 and the stop would restore that.
            if (!fovset) { // Scope
                // Save current value
                currentfov = gui.getMinecraft().f_91066_.m_231837_().m_231551_();

                // Set new value
                gui.getMinecraft().f_91066_.m_231837_().m_231514_(scopepower);

                fovset = true;
            }

            if (!sensitivityset) { // Sensitivity
                // Save current value
                currentSensitivity = gui.getMinecraft().f_91066_.m_231964_().m_231551_();

                // Set new value
                gui.getMinecraft().f_91066_.m_231964_().m_231514_(Math.max(0.0D, currentSensitivity + sensitivityChange * 0.005D));

                sensitivityset = true;
            }
        } else {
            scopeScale = 0.5F;
        }


        // The restore depends on the saved flags, so a stop with no drawn frame leaves the options
        // untouched. Clearing them afterwards lets the next scope-in save fresh values.
        if (stopUsing) {
            gui.getMinecraft().f_91063_.m_172736_(true);
            // only restore values that were saved while scoping
            if (fovset) {
                gui.getMinecraft().f_91066_.m_231837_().m_231514_(currentfov);
            }

            if (sensitivityset) {
                gui.getMinecraft().f_91066_.m_231964_().m_231514_(currentSensitivity);
            }

            fovset = false;
            sensitivityset = false;
            stopUsing = false;
            isUsing = false;
        }
    };
}
