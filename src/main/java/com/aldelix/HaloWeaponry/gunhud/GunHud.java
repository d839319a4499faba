/*
 * Paints an ammo readout near the bottom of the screen when the main-hand item is a Gun whose tag
 * carries a haloweaponry.ammo count. The overlay lambda rechecks the held stack on every frame. It
 * then draws the gun's own icon, two copies of a divider image and the count as one image per
 * digit. All positions are offsets from half the screen width and the full height.
 */
package com.aldelix.HaloWeaponry.gunhud;

import com.aldelix.HaloWeaponry.items.Gun;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class GunHud {

    private static final ResourceLocation BREAK = new ResourceLocation("haloweaponry",
            "textures/ammogui/break.png");
    public static final IGuiOverlay GUN_HUD = ((gui, poseStack, partialTick, width, height) -> {
        // The null check must come first because the inner condition reads a key from the same
        // tag.
        if(gui.getMinecraft().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41783_() != null) {
            if (!gui.getMinecraft().f_91066_.f_92062_ && gui.getMinecraft().f_91066_.m_92176_().m_90612_() && gui.getMinecraft().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41783_().m_128441_("haloweaponry.ammo") && gui.getMinecraft().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof Gun) {
                Window window = gui.getMinecraft().m_91268_();
                window.m_85445_();
                window.m_85446_();
                // With width 400 and height 300, x is 200 and the gun icon lands at (320, 245).
                int x = width / 2;
                int y = height;
                int posX = 120;
                int posY = 55;

                ResourceLocation gunimg = ((Gun) gui.getMinecraft().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41720_()).getGunhudImg();

                // Shader and colour are set once here, so every following draw uses the same
                // untinted state.
                RenderSystem.m_157427_(GameRenderer::m_172817_);
                RenderSystem.m_157429_(1f, 1f, 1f, 1f);

                RenderSystem.m_157456_(0, gunimg);
                GuiComponent.m_93133_(poseStack, (x+posX), (y-posY), 0, 0, 36, 36, 36, 36);

                RenderSystem.m_157456_(0, BREAK);
                // Both divider copies sit 24 left of the icon, one 8 above it and one 8 below it.
                GuiComponent.m_93133_(poseStack, (x+posX-24), (y-posY-8), 0, 0, 60, 36, 36, 36);
                GuiComponent.m_93133_(poseStack, (x+posX-24), (y-posY+8), 0, 0, 60, 36, 36, 36);

                int ammo = gui.getMinecraft().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41783_().m_128451_("haloweaponry.ammo");

                String ammostr = String.valueOf(ammo);
                // Single digits are padded so two images always show, e.g. 7 becomes "07". Counts
                // of 100 or more draw three digits.
                if (ammo < 10) {
                    ammostr = "0" + ammostr;
                }

                for (int i = 0; i < ammostr.length(); i++) {
                    // Each character selects its own texture file, so numbers/0.png through
                    // numbers/9.png must exist. Digits step 8 pixels right, starting 20 left of
                    // the icon.
                    RenderSystem.m_157456_(0, new ResourceLocation("haloweaponry", "textures/ammogui/numbers/" + ammostr.charAt(i) + ".png"));
                    GuiComponent.m_93133_(poseStack, (x+posX+(8*i)-20), (y-posY+11), 0, 0, 12, 12, 12, 12);
                }
            }
        }

    });
}
