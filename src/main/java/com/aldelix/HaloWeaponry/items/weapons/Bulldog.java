/*
 * Implements a shotgun-style gun. On a server-side use that is not on cooldown and has ammo, it
 * spends one ammo, spawns thirteen KineticBullet pellets in a fixed cross-and-diagonal pattern
 * around the look direction, and starts a 10-tick cooldown. Each pellet's entity id is appended to
 * the stack's "haloweaponry.currentbullet" int array. The server inventory tick advances each
 * listed bullet and prunes ids whose bullet is missing or dead. Ammo lives under
 * "haloweaponry.ammo", and a stack lacking that key is given 0.
 */
package com.aldelix.HaloWeaponry.items.weapons;

import com.aldelix.HaloWeaponry.KineticBullet;
import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Bulldog extends Gun {

    /**
     * All thirteen pellets of one shot share these values; the spread comes from the direction
     * vectors built in the use method, not from this inaccuracy.
     */
    private static final int bulletLifetime = 20;
    private static final float damage = 6;
    private static final float inaccuracy = 0;


    public Bulldog() {
        super(new Properties(), ModItems.KINETIC_AMMO.get(), 12, 50,
                new ResourceLocation("haloweaponry", "textures/ammogui/bulldog.png"), ModSoundEvents.RELOAD_BULLDOG.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The hint is appended before calling super, so it is listed above any lines Gun adds.
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player entity, InteractionHand pUsedHand) {

        ItemStack stack = entity.m_21120_(pUsedHand);

        if (!(entity instanceof Player))
            return super.m_7203_(pLevel, entity, pUsedHand);

        // Firing happens only on the server and only while this item has no cooldown, so the
        // 10-tick cooldown set after a shot limits the gun to one blast per 10 ticks.
        if (!entity.f_19853_.m_5776_() && !entity.m_36335_().m_41519_(this)) { //if its not on cooldown, do the ability
            //these lines of code ensure that every gun has a new ammo nbt tag
            if (!stack.m_41784_().m_128441_("haloweaponry.ammo")) {
                // A gun with no ammo key gets one set to 0, so the first use fires
                // nothing.
                CompoundTag newtag = stack.m_41783_();
                newtag.m_128405_("haloweaponry.ammo", 0);
                stack.m_41751_(newtag);
            }

            CompoundTag tag = stack.m_41783_();
            int currentammo = tag.m_128451_("haloweaponry.ammo");

            // A stored negative count is clamped back to 0 here and nothing is spawned.
            if (currentammo <= 0) { //if the ammo count is 0 then it will not shoot
                tag.m_128405_("haloweaponry.ammo", 0);

            } else { //fire bullet

                Vec3 shotVector = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
                Vec3 forwardVec = entity.m_20156_();

                // Crossing the look vector with world up gives a horizontal side vector. Crossing
                // that with the look vector and normalizing gives the up direction perpendicular
                // to the view, and a last cross gives a side vector perpendicular to both. Looking
                // straight up or down makes the first cross zero, so both helpers become zero and
                // every pellet vector points along the look direction.
                Vec3 rightVec =  forwardVec.m_82537_(new Vec3(0, 1, 0));
                rightVec = rightVec.m_82537_(forwardVec).m_82541_();
                rightVec = forwardVec.m_82537_(rightVec);
                Vec3 upVec = forwardVec.m_82537_(new Vec3(0, 1, 0));
                upVec = upVec.m_82537_(forwardVec).m_82541_();

                // spread pattern: each pellet direction is the look vector nudged toward the side/up vectors
                List<Vec3> shootVectors = new ArrayList<>();
                // Each pellet vector blends the look vector toward a helper: d1 gives 0.95 forward
                // plus 0.05 sideways, about 3 degrees off centre, and d2 gives 0.9 plus 0.1, about
                // 6.3 degrees; the results are not unit length (about 0.951 for d1).
                float d1 = 0.05f;
                float d2 = 0.1f;

                shootVectors.add(forwardVec.m_165921_(rightVec, d1));
                shootVectors.add(forwardVec.m_165921_(rightVec, d2));

                shootVectors.add(forwardVec);

                shootVectors.add(forwardVec.m_165921_(rightVec.m_82548_(), d1));
                shootVectors.add(forwardVec.m_165921_(rightVec.m_82548_(), d2));

                shootVectors.add(forwardVec.m_165921_(upVec, d1));
                shootVectors.add(forwardVec.m_165921_(upVec, d2));

                shootVectors.add(forwardVec.m_165921_(upVec.m_82548_(), d1));
                shootVectors.add(forwardVec.m_165921_(upVec.m_82548_(), d2));

                // The four diagonals blend twice, e.g. 0.9025 forward, 0.0475 up and 0.05 side,
                // for thirteen vectors in all: centre, eight on the axes, four diagonals.
                shootVectors.add(forwardVec.m_165921_(upVec, d1).m_165921_(rightVec, d1));

                shootVectors.add(forwardVec.m_165921_(upVec.m_82548_(), d1).m_165921_(rightVec, d1));
                shootVectors.add(forwardVec.m_165921_(upVec.m_82548_(), d1).m_165921_(rightVec.m_82548_(), d1));
                shootVectors.add(forwardVec.m_165921_(upVec, d1).m_165921_(rightVec.m_82548_(), d1));

                for (Vec3 moveVec : shootVectors) {

                    KineticBullet bullet = new KineticBullet(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                            moveVec, 4D, entity, bulletLifetime, damage, inaccuracy);

                    // The array is read back from the tag on each pass, so the ids of all thirteen
                    // pellets accumulate rather than only the last.
                    List<Integer> bulletlist = new ArrayList<Integer>(Arrays.stream(tag.m_128465_("haloweaponry.currentbullet")).boxed().toList());
                    bulletlist.add(bullet.getId());
                    tag.m_128408_("haloweaponry.currentbullet", bulletlist);

                }

                // A whole shot of thirteen pellets costs one ammo.
                tag.m_128405_("haloweaponry.ammo", currentammo-1); //takes away one ammo from the current ammo count
                entity.m_36335_().m_41524_(this, 10);
                // Players nearby hear the shot; the check below then finds the cooldown set.
                BlockPos pos = new BlockPos (entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_BULLDOG.get(), SoundSource.PLAYERS, 3f, 1f);

            }
            stack.m_41751_(tag); //sets the current stack nbt data to the tag variable
        }

        // This runs on both sides, so on the client the shot sound plays whenever the client-side
        // tag shows ammo and no cooldown is seen there.
        CompoundTag tag = stack.m_41783_();
        int currentammo = tag.m_128451_("haloweaponry.ammo");

        if (currentammo > 0 && !entity.m_36335_().m_41519_(this)) {
            BlockPos pos = new BlockPos (entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
            entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_BULLDOG.get(), SoundSource.PLAYERS, 3f, 1f);
        }

        return super.m_7203_(pLevel, entity, pUsedHand);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Bullet ticking is driven from here, on the server, while the stack sits in an inventory.
        if (pStack.m_41783_() != null && pStack.m_41783_().m_128441_("haloweaponry.currentbullet") && !pLevel.m_5776_()) {

            CompoundTag tag = pStack.m_41783_();

            //gets all current bullets and deletes non moving bullets
            int[] bullets = tag.m_128465_("haloweaponry.currentbullet");
            List<Integer> list = new ArrayList<Integer>(Arrays.stream(bullets).boxed().toList());

            // The loop walks the original array while removals go to the copy, so deletions do not
            // disturb iteration; each dead or missing id removes its first match in the list.
            for (int bulletid : bullets) { //loops through all current bullets
                KineticBullet bullet = KineticBullet.getBulletById(bulletid);
                if (bullet != null && !bullet.isDead()) {
                    bullet.tick((ServerLevel) pLevel);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) == bulletid) {
                            list.remove(i);
                            break;
                        }
                    }
                }
            }
            // Writing the pruned list back keeps the array from growing with every shot.
            tag.m_128408_("haloweaponry.currentbullet", list);
            pStack.m_41751_(tag);

        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

}
