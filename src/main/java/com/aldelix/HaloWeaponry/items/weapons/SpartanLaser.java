/*
 * Implements a charged laser weapon on top of Gun. It has three parts: a server-side use start, a
 * red aiming particle on each tick while held, and a beam fired on release. Ammo lives in the
 * stack's tag under "haloweaponry.ammo"; m_7203_ creates the entry at 0 when it is absent, and
 * m_5551_ reads it, decrements it and writes it back. m_7203_ calls m_6672_ only on the server,
 * when the player is off this item's cooldown and has ammo above zero, and release repeats the
 * cooldown check before firing. On release a beam is drawn from a muzzle point 2.6 blocks ahead to
 * a point up to 30 blocks away, thirty box queries along the look ray each damage the nearest
 * non-player living entity, and a 40-tick cooldown is set.
 */
package com.aldelix.HaloWeaponry.items.weapons;

import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.aldelix.HaloWeaponry.utils.ParticleShapes;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Declares no fields; the only state it reads or writes is the stack's ammo tag entry and the
 * player's cooldown entry keyed by this item.
 */
public class SpartanLaser extends Gun
{


    /**
     * Hands Gun the POWER_AMMO item, the numbers 4 and 80, the spartan_laser ammo texture and the
     * laser reload sound; this class keeps none of them itself.
     */
    public SpartanLaser() {
        super(new Properties().m_41487_(1), ModItems.POWER_AMMO.get(), 4, 80, new ResourceLocation("haloweaponry", "textures/ammogui/spartan_laser.png"), ModSoundEvents.RELOAD_SPARTAN_LASER.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Added before super is called, so this hint comes ahead of any lines Gun appends.
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * The result always comes from super; this override only adds the use start and the ammo key
     * setup.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // The client branch is empty, so all checks and the use start happen on the server only.
        if (pPlayer.f_19853_.m_5776_()) {

        } else {
            if (!pPlayer.m_36335_().m_41519_(this)) {
                // Checked before the key is created below, so a stack with no ammo key cannot
                // start use on this call; by the next call it holds 0 and still fails the test on
                // the following line.
                if (stack.m_41783_().m_128441_("haloweaponry.ammo")) {
                    if (stack.m_41783_().m_128451_("haloweaponry.ammo") > 0) {
                        pPlayer.m_6672_(pUsedHand);
                    }
                }
            }
        }

        // Runs on both sides after the use check and writes 0 only when the key is missing, so an
        // existing count is never reset here.
        if (!stack.m_41783_().m_128441_("haloweaponry.ammo")) {
            CompoundTag newtag = stack.m_41783_();
            newtag.m_128405_("haloweaponry.ammo", 0);
            stack.m_41751_(newtag);
        }



        return super.m_7203_(pLevel, pPlayer, pUsedHand);
    }


    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        // NONE means no held-use pose is shown while the laser charges.
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // 72000 − 2000 = 70000; pTimeCharged in m_5551_ is only passed on to super, so release
        // fires the same beam however long the hold lasted.
        return 72000-2000;
    }

    /**
     * Runs once for each tick of holding and only spawns an aiming particle; it changes no ammo,
     * cooldown or entity.
     */
    @Override
    public void onUsingTick(ItemStack stack, LivingEntity player, int count) {
        int range = 3;

        double particle_motion_multiplier = 0.05;
        double dparticle_motion_multiplier = 0.09;

        double drange = 2.6;
        // The same collider ray, from the eyes to 2.6 blocks along the look vector, is cast once
        // per coordinate. Nothing changes between the casts, so dx, dy and dz describe one point,
        // which sits closer than 2.6 when a block is in the way.
        double dx = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_();
        double dy = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_();
        double dz = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_();

        // Each component is (nextFloat() − 0.5) × 0.09, so it lies in [−0.045, 0.045); a draw of
        // 0.8 gives 0.3 × 0.09 = 0.027.
        double dparticleMotionX = ((-0.5f + new Random().nextFloat())) * (dparticle_motion_multiplier);
        double dparticleMotionY = ((-0.5f + new Random().nextFloat())) * (dparticle_motion_multiplier);
        double dparticleMotionZ = ((-0.5f + new Random().nextFloat())) * (dparticle_motion_multiplier);

        // Colour (1, 0, 0) is pure red at scale 1.0, the same dust that m_5551_ uses for its beam.
        DustParticleOptions dustParticle = new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f);

        // Spawn the red dust particle just in front of the player's eyes
        player.m_9236_().m_7106_(dustParticle, dx, dy, dz, dparticleMotionX, dparticleMotionY, dparticleMotionZ);

        double x1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_();
        double y1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_();
        double z1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_();

        double particleMotionX = ((-0.5f + new Random().nextFloat())) * (particle_motion_multiplier);
        double particleMotionY = ((-0.5f + new Random().nextFloat())) * (particle_motion_multiplier);
        double particleMotionZ = ((-0.5f + new Random().nextFloat())) * (particle_motion_multiplier);


        // Called after the particle is spawned, so Gun's own tick handling still runs on every
        // tick.
        super.onUsingTick(stack, player, count);
    }

    /**
     * pTimeCharged is only forwarded to super, and the tag is written back after either branch of
     * the ammo test.
     */
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity livingEntity, int pTimeCharged) {

        if (!livingEntity.f_19853_.m_5776_() && !(((Player) livingEntity).m_36335_().m_41519_(this))) { //if not client side and no cooldown

            CompoundTag tag = pStack.m_41783_();
            // A count of 0 or less takes the empty branch below, where no round is spent and no
            // cooldown is set.
            int currentammo = tag.m_128451_("haloweaponry.ammo");

            if (currentammo <= 0) { // if out of ammo
                // Writing 0 also turns a negative count into 0.
                tag.m_128405_("haloweaponry.ammo", 0);
            } else {


                double drange = 2.6;
                // range is a double, so the loop below compares its int index against 30.0 and
                // still runs 30 times.
                double range = 30;
                // The muzzle point uses the same collider mode and 2.6-block distance as the
                // aiming particle in onUsingTick.
                double dx = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7096_();
                double dy = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7098_();
                double dz = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(drange))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7094_();

                // The far end uses OUTLINE, so it can stop on a block's outline shape where the
                // collider rays used for damage would pass through. With nothing in the way it
                // lies 30 blocks from the eyes.
                double x1 = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7096_();
                double y1 = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7098_();
                double z1 = livingEntity.f_19853_.m_45547_(new ClipContext(livingEntity.m_20299_(1f), (livingEntity.m_20299_(1f).m_82549_(livingEntity.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, livingEntity)).m_82450_().m_7094_();



                DustParticleOptions dustParticle = new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f);
                int pointsPerBlock = 8;
                // Both ends lie on the same look ray. With nothing in the way that gives 30 − 2.6
                // = 27.4 blocks, and (int)(27.4 × 8) = 219 intervals.
                double distBetweenPoints = Math.sqrt(Math.pow(x1 - dx, 2) + Math.pow(y1 - dy, 2) + Math.pow(z1 - dz, 2));
                int intervals = (int)(distBetweenPoints * pointsPerBlock);
                ParticleShapes.createLine((ServerLevel) pLevel, dx, dy, dz, x1, y1, z1, intervals, dustParticle);
                // A second line with the same endpoints and interval count overlays another
                // particle type on the red dust.
                ParticleShapes.createLine((ServerLevel) pLevel, dx, dy, dz, x1, y1, z1, intervals, ParticleTypes.f_123744_);

                // The round is spent before the damage loop, so it is used even when no entity is
                // hit.
                tag.m_128405_("haloweaponry.ammo", currentammo - 1);
                Player player = (Player) livingEntity;

                double distance = 1;
                // This steps 30 times, at distances 1 to 30 from the eyes. Each step casts a
                // collider ray and takes the point where it ends. Once a wall is reached,
                // every later step gives that same point.
                for (int index = 0; index < range; index++) {

                    // The 1x1x1 box is centred on the point where the collider ray ends.
                    if (!pLevel.m_6443_(LivingEntity.class, AABB.m_165882_(
                            new Vec3(player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                    player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                    player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_())
                            , 1, 1, 1)
                            , e -> true).isEmpty()
                    ) {
                        // The test above counts every living entity, the player included, while
                        // this query leaves the player out. So it can still come back empty, and
                        // orElse(null) covers that case.
                        Entity foundEntity = (pLevel.m_6443_(LivingEntity.class, AABB.m_165882_(
                                new Vec3(
                                        player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                                                .m_82450_().m_7096_(),
                                        player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                                                .m_82450_().m_7098_(),
                                        player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player))
                                                .m_82450_().m_7094_()
                                ), 1, 1, 1), e -> e != player)).stream().sorted(new Object() {
                            // The anonymous object only exists to build a comparator on m_20275_
                            // for the step point, so the list is ordered nearest first.
                            Comparator<Entity> compareDistOf(double x, double y, double z) {
                                return Comparator.comparingDouble(entity -> entity.m_20275_(x, y, z));
                            }
                        }.compareDistOf(
                                player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance))), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_())).findFirst().orElse(null);
                        // Near the eyes the player falls inside the box, so the player is left out
                        // and the nearest other entity is hit. The same entity can be found by
                        // several steps, and each time the 50-point damage call is made again.
                        if (foundEntity != null) {
                            foundEntity.m_6469_(foundEntity.m_269291_().m_269075_(player), 50);
                        }

                    }


                    distance = distance + 1;
                }
                // Set only after a shot, so the empty branch leaves the player free to try again
                // at once.
                player.m_36335_().m_41524_(this, 40); // 40 = 2 seconds
            }
            // Writes the tag back after both branches, so the clamp to 0 and the decrement are
            // both stored.
            pStack.m_41751_(tag);
        }


        // Sits outside the server and cooldown test, so the firing sound plays at the entity's
        // position on every release, on whichever side this runs, even when nothing was fired.
        livingEntity.f_19853_.m_6263_((Player) livingEntity, livingEntity.m_146903_(), livingEntity.m_146904_(), livingEntity.m_146907_(), ModSoundEvents.SHOOT_SPARTAN_LASER.get(), SoundSource.PLAYERS, 3, 1);
        super.m_5551_(pStack, pLevel, livingEntity, pTimeCharged);
    }
}
