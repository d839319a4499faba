/*
 * Implements a melee item that spends POWER_AMMO on a lunge. When a player swings it with ammo,
 * getEntity probes along the view for a living target. If one is found, the player is launched
 * toward it, the target takes 20 damage, one ammo is spent, durability drops by one outside
 * creative, and a 5-tick cooldown starts. A swing that finds no target spends nothing.
 * "CustomModelData" is set to 1 when ammo is at 0 and back to 0 on reload or on a lunge that
 * leaves ammo.
 */
package com.aldelix.HaloWeaponry.items.weapons;

import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class EnergySword extends Gun {

    public EnergySword() {
        super(new Properties().m_41487_(1), ModItems.POWER_AMMO.get(), 10, 0,
                new ResourceLocation("haloweaponry", "textures/ammogui/energy_sword.png"), null);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("Lunge Ability").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Every path returns super's result, so this override never changes whether the swing is
     * cancelled.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {

        CompoundTag tag = stack.m_41783_();
        int currentammo = tag.m_128451_("haloweaponry.ammo");

        if (currentammo > 0) {

            entity.m_9236_();
            // Only a player lunges; a mob swinging the sword spends nothing.
            if (!(entity instanceof Player player)) return super.onEntitySwing(stack, entity);

            Entity foundEntity = getEntity(player);

            // The new velocity replaces the current motion and is 35 percent of the offset on each
            // axis, e.g. a target 4 blocks away along x gives 1.4 on x.
            if (foundEntity != null) {
                //lunge toward the target
                entity.m_20256_(
                        new Vec3(
                                (foundEntity.m_20185_() - entity.m_20185_())*.35,
                                (foundEntity.m_20186_() - entity.m_20186_())*.35,
                                (foundEntity.m_20189_() - entity.m_20189_())*.35
                        ));

                tag.m_128405_("haloweaponry.ammo", currentammo-1); //takes away one ammo from the current ammo count
                player.m_36335_().m_41524_(this, 5);

                // The damage source is a player attack from the wielder, so the hit is credited to
                // that player.
                foundEntity.m_6469_(foundEntity.m_269291_().m_269075_(player), 20f);

                // If the stack breaks, the callback broadcasts the break for the hand the entity
                // is using.
                if (!player.m_7500_())
                    stack.m_41622_(1, entity, e -> e.m_21190_(entity.m_7655_()));

                entity.f_19853_.m_5594_(player, entity.m_20183_(), ModSoundEvents.SWING_ENERGY_SWORD.get(), SoundSource.PLAYERS, 3f, 1f);

                //model data
                if (currentammo-1 == 0) {
                    // Example: a swing with 1 ammo leaves 0 and sets the empty model 1; with 3
                    // ammo, 2 remain and model 0 is set.
                    stack.m_41784_().m_128405_("CustomModelData", 1);
                } else {
                    stack.m_41784_().m_128405_("CustomModelData", 0);
                }

            }


            // This runs whether or not a target was found; with no target the tag goes back
            // unchanged.
            stack.m_41751_(tag); //sets the current stack nbt data to the tag variable

        } else {
            // With no ammo, a negative count is clamped to 0 and the empty model is forced without
            // any target search.
            tag.m_128405_("haloweaponry.ammo", 0);
            stack.m_41784_().m_128405_("CustomModelData", 1);
        }

        return super.onEntitySwing(stack, entity);
    }

    @Override
    public void onReload(ItemStack gun) {
        // The empty-model flag is cleared before Gun's own reload runs.
        gun.m_41784_().m_128405_("CustomModelData", 0);
        super.onReload(gun);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        // A stack with no tag or no ammo key counts as empty. This tick only ever sets model 1;
        // switching back to 0 is left to onReload and onEntitySwing.
        CompoundTag tag = pStack.m_41783_();
        int currentammo = 0;
        if (tag != null && tag.m_128441_("haloweaponry.ammo")) {
            currentammo = tag.m_128451_("haloweaponry.ammo");
        }
        if (currentammo == 0) {
            pStack.m_41784_().m_128405_("CustomModelData", 1);
        }

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    // steps along the player's view ray and returns the nearest living entity found at least one block away
    public static Entity getEntity(Player player) {
        // The loop samples distances 0 to 5. Each sample ray-clips from the eye toward eye plus
        // look times distance against block colliders, ignoring fluids, and uses the hit location.
        // Once a block is struck, later samples reuse that point, so the search cannot pass
        // through walls.
        Level level = player.m_9236_();
        double distance = 0;
        for (int index = 0; index < 6; index++) {
            // A 1x1x1 box centred on the sample point is first tested for any living entity, the
            // player included; the second query repeats the same clip but excludes the player.
            if (!level
                    .m_6443_(LivingEntity.class,
                            AABB.m_165882_(new Vec3(player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                    player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                    player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_()),
                            1, 1, 1),
                            e -> true)
                    .isEmpty()) {
                // Candidates other than the player are sorted by distance to the sample point, and
                // only the nearest is kept.
                Entity foundEntity = level
                        .m_6443_(LivingEntity.class,
                                AABB.m_165882_(new Vec3(player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                        player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                        player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_()),
                                1, 1, 1),
                                e -> e != player)
                        .stream().sorted(new Object() {
                            // This orders candidates by squared distance to the sample point; the
                            // anonymous object only hosts this factory method.
                            Comparator<Entity> compareDistOf(double x, double y, double z) {
                                return Comparator.comparingDouble(entity -> entity.m_20275_(x, y, z));
                            }
                        }.compareDistOf(player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(distance)),
                                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_()))
                        .findFirst().orElse(null);
                // If the player was the only candidate, the search moves on to the next point.
                if (!(foundEntity == player) && !(foundEntity == null)) {
                    // At distance 0 the box surrounds the eye, so a living entity found there ends
                    // the search with null instead of being lunged at.
                    if (distance >= 1) {
                        return foundEntity;
                    } else {
                        return null;
                    }
                }
            }
            distance += 1;
        }
        // This is reached when no sample yields a non-player entity.
        return null;
    }
}
