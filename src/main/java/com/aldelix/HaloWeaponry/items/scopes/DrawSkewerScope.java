/*
 * Draws a full-screen scope overlay for the SKEWER item and swaps two client options while it
 * shows. startUsing and stopUsing only set static flags. The SKEWER_SCOPE overlay, run each frame,
 * reads those flags and draws a textured square that grows toward 1.125, with opaque black bands
 * around it. On its first drawn frame it saves two option values and writes scoped ones. A pending
 * stop is handled at the end of the next overlay call, which writes back only the values it saved
 * and then clears all four flags.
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

public class DrawSkewerScope {
    /**
     * This is only a request: it is acted on and cleared inside the overlay, so a stop takes
     * effect on the next overlay call rather than at once.
     */
    private static boolean stopUsing = false;
    private static boolean isUsing = false;
    /**
     * The value read through m_231837_ before it is replaced by scopepower. fovset records that
     * this save happened, so it is done once per scope-in and restored at most once.
     */
    private static int currentfov;
    private static boolean fovset = false;
    private static boolean sensitivityset = false;
    private static double currentSensitivity;
    /**
     * It is multiplied by 0.005 when applied, so the scoped sensitivity is the saved value minus
     * 0.15, floored at 0: a value of 0.5 becomes 0.35, and 0.1 becomes 0.
     */
    private static final double sensitivityChange = -30.0D;
    private static final int scopepower = 30;
    /**
     * A size factor carried between frames. It is reset to 0.5 whenever the draw condition fails,
     * then recomputed toward 1.125 from its previous value on each drawn frame, so each scope-in
     * starts from a smaller square.
     */
    private static float scopeScale;
    private static final ResourceLocation skewerScope = new ResourceLocation("haloweaponry", "textures/scope/skewer.png");


    public static void stopUsing() {
        stopUsing = true;
    }
    public static void startUsing() {
        isUsing = true;
    }

    public static boolean getIsUsing() {
        return isUsing;
    }



    public static final IGuiOverlay SKEWER_SCOPE = (gui, poseStack, partialTick, width, height) -> {
        // When any part of this check fails, the else branch only resets scopeScale, but the stop
        // handling after it still runs in the same call.
        if (!gui.getMinecraft().f_91066_.f_92062_ && isUsing && gui.getMinecraft().f_91066_.m_92176_().m_90612_() &&
                gui.getMinecraft().f_91074_.m_21055_(ModItems.SKEWER.get())) {

            Window window = gui.getMinecraft().m_91268_();
            int screenWidth = window.m_85445_(), screenHeight = window.m_85446_();
            float deltaFrameTime = gui.getMinecraft().m_91297_();

            scopeScale = Mth.m_14179_(0.5F * deltaFrameTime, scopeScale, 1.125F);

            // boring opengl stuff idk
            RenderSystem.m_69465_();
            RenderSystem.m_69458_(false);
            RenderSystem.m_69453_();
            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157456_(0, skewerScope);
            Tesselator tesselator = Tesselator.m_85913_();
            BufferBuilder bufferBuilder = tesselator.m_85915_();

            // get the smallest dimension of the screen to make the texture fit
            float minSize = Math.min(screenWidth, screenHeight);
            // One of the two ratios is exactly 1 and the other is at least 1, so the min is 1 and
            // scale equals scopeScale. On 1920x1080 with scopeScale 1.125 the side is 1215, left
            // is 352.5 and top is -67.5, so the square runs past the top and bottom edges.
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
            // The corners go left-bottom, right-bottom, right-top, left-top, each paired with 0 on
            // the left or top side and 1 on the right or bottom side.
            bufferBuilder.m_5483_(left, bottom, -90.0D).m_7421_(0f, 1f).m_5752_();
            bufferBuilder.m_5483_(right, bottom, -90.0D).m_7421_(1f, 1f).m_5752_();
            bufferBuilder.m_5483_(right, top, -90.0D).m_7421_(1f, 0f).m_5752_();
            bufferBuilder.m_5483_(left, top, -90.0D).m_7421_(0f, 0f).m_5752_();
            tesselator.m_85914_();

            // draw the black over everything
            RenderSystem.m_157427_(GameRenderer::m_172811_);
            // Sixteen vertices make four opaque quads: below the square, above it, and to its left
            // and right between top and bottom, so nothing outside the square shows.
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

            // This runs once per scope-in, so later frames do not replace the saved value with the
            // scoped 30.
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


        // A stop that arrives before any frame was drawn leaves fovset and sensitivityset false,
        // so the default zeros in currentfov and currentSensitivity are never written.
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
