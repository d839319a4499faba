/*
 * Draws a radar HUD while the player wears the Spartan helmet. It draws a 60-by-60 background
 * rotated about its own centre by the player's yaw, then an unrotated player marker, then one
 * 5-by-5 dot for each living entity found in a size-30 box built around the player.
 * calculateRadarDot turns each entity's horizontal offset into a radar offset, and the overlay
 * scales that offset by 1.5 and places it relative to the radar centre. Players get the ally dot.
 * Other non-animal entities that fail the m_7307_ test against the local player get the enemy dot,
 * and the rest get the ally dot.
 */
package com.aldelix.HaloWeaponry.spartan_radar;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

import org.joml.Quaternionf;

public class SpartanRadarOverlay {
    private static final ResourceLocation RADAR_BG = new ResourceLocation("haloweaponry", "textures/radar/radar_bg.png");
    private static final ResourceLocation RADAR_PLAYER = new ResourceLocation("haloweaponry", "textures/radar/player.png");
    private static final ResourceLocation ENEMY_DOT = new ResourceLocation("haloweaponry", "textures/radar/enemy_dot.png");
    private static final ResourceLocation ALLY_DOT = new ResourceLocation("haloweaponry", "textures/radar/ally_dot.png");

    /**
     * Nothing is drawn unless m_41619_ on the head-slot stack is false, the f_92062_ option flag
     * is off, the m_92176_().m_90612_() check passes and the head item is SPARTAN_HELMET.
     */
    public static final IGuiOverlay RADAR_HUD = ((gui, poseStack, partialTick, width, height) -> {

        if (gui.getMinecraft().f_91074_.m_6844_(EquipmentSlot.HEAD).m_41619_()) return;
        if (!gui.getMinecraft().f_91066_.f_92062_) {
            if (gui.getMinecraft().f_91066_.m_92176_().m_90612_())
            {
                if(gui.getMinecraft().f_91074_.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.SPARTAN_HELMET.get()))
                {
                    // The radar's top-left corner sits 200 pixels left of screen centre and 65
                    // above the bottom; on an 854-by-480 screen that is (227, 415), with the radar
                    // centre at (257, 445).
                    int x = width / 2;
                    int y = height;
                    int posX = -200;
                    int posY = 65;

                    Vec3 playerPos = gui.getMinecraft().f_91074_.m_20182_();
                    List<LivingEntity> nearbyEntities = gui.getMinecraft().f_91073_.m_45971_(LivingEntity.class, TargetingConditions.f_26872_, gui.getMinecraft().f_91074_, AABB.m_165882_(playerPos, 30, 30, 30));

                    RenderSystem.m_157427_(GameRenderer::m_172817_);
                    RenderSystem.m_157429_(1, 1, 1, 1);

                    float playerYaw = gui.getMinecraft().f_91074_.m_146908_(); // Get the player's rotation
                    // Negating the yaw turns the background opposite to the player's turn; a yaw
                    // of 90 gives -π/2 radians.
                    float radians = (float) -Math.toRadians(playerYaw);

                    int centerX = x + posX + 30;
                    int centerY = y - posY + 30;

                    poseStack.m_85850_().m_252922_();

                    // Translating to the centre, rotating and translating back makes the turn
                    // pivot on the radar centre instead of the screen origin.
                    poseStack.m_252880_(centerX, centerY, 0);

                    // Unit quaternion for a turn of radians about the screen's Z axis; radians of
                    // -π/2 give (0, 0, -0.707, 0.707).
                    Quaternionf quaternion = new Quaternionf(0, 0, Math.sin((double) radians / 2), Math.cos((double) radians / 2));
                    poseStack.m_252781_(quaternion);

                    poseStack.m_252880_(-centerX, -centerY, 0);

                    //RADAR_BG
                    RenderSystem.m_157179_(0, RADAR_BG);
                    GuiComponent.m_93133_(poseStack, x + posX, y - posY, 0, 0, 60, 60, 60, 60);

                    // Applying the inverse about the same pivot cancels the earlier rotation, so
                    // the player marker and dots are drawn unrotated; JOML's invert() changes
                    // quaternion in place, and it is not used afterwards.
                    poseStack.m_252880_(centerX, centerY, 0);
                    poseStack.m_252781_(quaternion.invert());
                    poseStack.m_252880_(-centerX, -centerY, 0);

                    //RADAR_PLAYER
                    RenderSystem.m_157179_(0, RADAR_PLAYER);
                    GuiComponent.m_93133_(poseStack, x + posX, y - posY, 0, 0, 60, 60, 60, 60);

                    for(LivingEntity entity: nearbyEntities)
                    {
                        if (entity instanceof Player) {
                            RenderSystem.m_157179_(0, ALLY_DOT);
                        }

                        else if(!entity.m_7307_(gui.getMinecraft().f_91074_) && !(entity instanceof Animal))
                            RenderSystem.m_157179_(0, ENEMY_DOT);

                        else RenderSystem.m_157179_(0, ALLY_DOT);

                        // The offset is in world units on the X/Z plane, measured relative to the
                        // direction vector passed in as playerForward.
                        Vec2 dot = calculateRadarDot(gui.getMinecraft().f_91074_.m_20156_(), playerPos, entity.m_20182_());

                        // Offsets become 1.5 pixels per unit, x is negated, +30 moves to the radar
                        // centre and -1/-3 shift the 5-pixel dot; on the 854-by-480 example a dot
                        // of (0, -10) lands at (256, 427), 18 pixels above the centre.
                        int dotX = (int) (x + posX + (-dot.f_82470_*1.5)) + 30 - 1;
                        int dotY = (int) (y - posY + (dot.f_82471_*1.5)) + 30 - 3;
                        GuiComponent.m_93133_(poseStack, dotX, dotY, 0, 0, 5, 5, 5, 5);
                    }
                }
            }
        }
    });

    // Maps the entity's horizontal offset from the player onto radar coordinates relative to the player's facing
    private static Vec2 calculateRadarDot(Vec3 playerForward, Vec3 playerPosition, Vec3 entityPos)
    {
        // Both angles are degrees from atan2(x, z), measured from the +Z axis toward +X.
        double playerAngle = Math.atan2(playerForward.f_82479_, playerForward.f_82481_) * 180 / Math.PI;
        Vec2 enemyVec = new Vec2((float) entityPos.f_82479_, (float) entityPos.f_82481_).m_165910_(new Vec2((float) playerPosition.f_82479_, (float) playerPosition.f_82481_).m_165913_());
        double enemyAngle = Math.atan2(enemyVec.f_82470_, enemyVec.f_82471_) * 180 / Math.PI;
        // An entity at the same angle as playerAngle gets finalAngle -90, which the cos/sin below
        // turn into (0, -distance), so it is drawn straight above the radar centre.
        double finalAngle = enemyAngle - playerAngle - 90;
        // Only the horizontal distance counts, so an entity's height difference does not move its
        // dot.
        double distance = Math.sqrt(Math.pow((entityPos.f_82479_ - playerPosition.f_82479_), 2) + Math.pow((entityPos.f_82481_ - playerPosition.f_82481_), 2));
        double x = (distance * Math.cos(finalAngle * Math.PI / 180));
        double y = (distance * Math.sin(finalAngle * Math.PI / 180));
        return new Vec2((float) x, (float) y);
    }
}
