/*
 * Draws a ten-segment shield bar while the Spartan chestplate is worn. It first draws all ten
 * empty segments, then draws filled segments over them, one for each two points read from
 * ClientShieldsData. The first and tenth segments use left and right end textures, and the others
 * use the middle texture.
 */
package com.aldelix.HaloWeaponry.spartan_shield;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class SpartanShieldOverlay {
    private static final ResourceLocation LEFT_EMPTY = new ResourceLocation("haloweaponry", "textures/shields/left_empty.png");
    private static final ResourceLocation MIDDLE_EMPTY = new ResourceLocation("haloweaponry", "textures/shields/middle_empty.png");
    private static final ResourceLocation RIGHT_EMPTY = new ResourceLocation("haloweaponry", "textures/shields/right_empty.png");
    private static final ResourceLocation LEFT_FILLED = new ResourceLocation("haloweaponry", "textures/shields/left_filled.png");
    private static final ResourceLocation MIDDLE_FILLED = new ResourceLocation("haloweaponry", "textures/shields/middle_filled.png");
    private static final ResourceLocation RIGHT_FILLED = new ResourceLocation("haloweaponry", "textures/shields/right_filled.png");

    public static final IGuiOverlay SHIELD_HUD = ((gui, poseStack, partialTick, width, height) -> {

        // Drawing needs m_41619_ on the chest stack to be false, the f_92062_ flag off, the
        // m_92176_().m_90612_() check to pass and SPARTAN_CHESTPLATE in the chest slot.
        if (gui.getMinecraft().f_91074_.m_6844_(EquipmentSlot.CHEST).m_41619_()) return;
        if (!gui.getMinecraft().f_91066_.f_92062_) {
            if (gui.getMinecraft().f_91066_.m_92176_().m_90612_())
            {
                if(gui.getMinecraft().f_91074_.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.SPARTAN_CHESTPLATE.get()))
                {
                    // Segment i starts at width/2 - 48 + 11*i and 235 pixels above the bottom;
                    // being 12 wide at an 11-pixel step, neighbours overlap by one pixel, so the
                    // bar runs from width/2 - 48 to width/2 + 63.
                    int x = width/2;
                    int y = height;
                    int posX = -60;
                    int posY = 235;

                    RenderSystem.m_157427_(GameRenderer::m_172817_);
                    RenderSystem.m_157429_(1, 1, 1, 1);

                    for(int i = 0; i < 10; i++)
                    {
                        if(i == 0) RenderSystem.m_157456_(0, LEFT_EMPTY);
                        else if(i == 9) RenderSystem.m_157456_(0, RIGHT_EMPTY);
                        else RenderSystem.m_157179_(0, MIDDLE_EMPTY);

                        GuiComponent.m_93133_(poseStack, x + posX + i*11 + 12, y - posY, 0, 0, 12, 12, 12, 12);
                    }

                    int shields = ClientShieldsData.getPlayerShields();

                    // Half-points round up: 20 shields fill 10 segments, 7 fill 4, 1 fills 1 and 0
                    // fills none.
                    for(int i = 0; i < Math.round(shields / 2f); i++)
                    {
                        if(i == 0) RenderSystem.m_157456_(0, LEFT_FILLED);
                        else if(i == 9) RenderSystem.m_157456_(0, RIGHT_FILLED);
                        else RenderSystem.m_157179_(0, MIDDLE_FILLED);

                        GuiComponent.m_93133_(poseStack, x + posX + i*11 + 12, y - posY, 0, 0, 12, 12, 12, 12);
                    }

                }

            }
        }
    });


}
