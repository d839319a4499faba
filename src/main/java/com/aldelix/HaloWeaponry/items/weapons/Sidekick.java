/*
 * Defines a sidekick gun item. Its use method spends one round from the "haloweaponry.ammo" count
 * stored on the held stack and creates a KineticBullet, and its inventory tick drives those
 * bullets. Firing appends each new bullet's id to the stack's "haloweaponry.currentbullet" int
 * array. Each later inventory tick, when m_5776_ is false, looks every id up through
 * KineticBullet.getBulletById, ticks the live bullets and prunes ids whose bullet is missing or
 * dead. The ammo count, the id list and the item cooldown are the state the two methods share.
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
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Sidekick extends Gun {
    /**
     * Damage, lifetime and inaccuracy are passed unchanged into every KineticBullet this gun
     * creates, together with the fixed 4.0 given at the call site.
     */
    private static final float damage = 7.0f;
    private static final int bulletLifetime = 120;
    private static final float inaccuracy = 0.005f;

    public Sidekick() {
        super(new Item.Properties().m_41487_(1), ModItems.KINETIC_AMMO.get(), 12, 40,
                new ResourceLocation("haloweaponry", "textures/ammogui/sidekick.png"),
                ModSoundEvents.RELOAD_SIDEKICK.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The usage hint is added before the superclass lines, so it appears above whatever Gun
        // adds.
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player entity, InteractionHand pUsedHand) {
        ItemStack stack = entity.m_21120_(pUsedHand);

        if (!(entity instanceof Player)) return super.m_7203_(pLevel, entity, pUsedHand);

        // A shot is fired only when m_5776_ on the player's level is false and m_41519_ reports no
        // cooldown for this item; otherwise this block leaves the stack untouched.
        if (!entity.f_19853_.m_5776_() && !entity.m_36335_().m_41519_(this)) {
            if (!stack.m_41784_().m_128441_("haloweaponry.ammo")) {
                // make sure the held stack has an ammo entry
                CompoundTag newtag = stack.m_41783_();
                newtag.m_128405_("haloweaponry.ammo", 0);
                stack.m_41751_(newtag);
            }
            CompoundTag tag = stack.m_41783_();
            int currentammo = tag.m_128451_("haloweaponry.ammo");
            // An empty or negative count fires nothing and is rewritten as 0, so a stored -3
            // becomes 0.
            if (currentammo <= 0) {
                tag.m_128405_("haloweaponry.ammo", 0);
            } else {
                // Position and direction come from the player's m_20185_, m_20188_, m_20189_ and
                // m_20156_ values; the bullet is not added to the level here and is tracked only
                // through the id list below.
                KineticBullet bullet = new KineticBullet(entity.m_20185_(),
                        entity.m_20188_(),
                        entity.m_20189_(),
                        entity.m_20156_(),
                        4.0,
                        entity,
                        bulletLifetime,
                        damage,
                        inaccuracy);

                // add bullet id to the stack's list of bullets so it can be ticked from the inventory tick
                List<Integer> bulletlist = new ArrayList<>(Arrays.stream(tag.m_128465_("haloweaponry.currentbullet")).boxed().toList());
                bulletlist.add(bullet.getId());
                tag.m_128408_("haloweaponry.currentbullet", bulletlist);



                // One round is spent per shot, and a cooldown of 5 blocks the next shot until
                // m_41519_ clears.
                tag.m_128405_("haloweaponry.ammo", currentammo - 1);
                entity.m_36335_().m_41524_(this, 5);
                // Players nearby hear the shot; the check below then finds the cooldown set.
                BlockPos pos = new BlockPos(entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_SIDEKICK.get(), SoundSource.PLAYERS, 3.0F, 1F);
            }
            // The tag is written back in both the empty case and the firing case.
            stack.m_41751_(tag);
        }

        // This read runs on every call, so where the block above was skipped (for example when
        // m_5776_ is true), a positive count with no cooldown plays the shot sound here instead.
        CompoundTag tag = stack.m_41783_();
        int currentammo = tag.m_128451_("haloweaponry.ammo");

        if (currentammo > 0) {
            if (!entity.m_36335_().m_41519_(this)) {
                BlockPos pos = new BlockPos(entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_SIDEKICK.get(), SoundSource.PLAYERS, 3.0F, 1F);

            }
        }

        return super.m_7203_(pLevel, entity, pUsedHand);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Nothing is ticked when the stack has no tag, has no bullet list, or m_5776_ is true; the
        // superclass tick still runs in each of these cases.
        if (pStack.m_41783_() == null || !pStack.m_41783_().m_128441_("haloweaponry.currentbullet")
        || pLevel.m_5776_()) {
            super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
            return;
        }

        CompoundTag tag = pStack.m_41783_();
        int[] bullets = tag.m_128465_("haloweaponry.currentbullet");
        // Ids are read from the array snapshot but removed from this copy, so removals never
        // disturb the loop.
        List<Integer> list = new ArrayList<>(Arrays.stream(bullets).boxed().toList());

        for (int bulletid : bullets) {
            KineticBullet bullet = KineticBullet.getBulletById(bulletid);
            if (bullet != null && !bullet.isDead()) {
                bullet.tick((ServerLevel) pLevel);
            } else {
                // Only the first matching id is removed per pass, so a duplicated dead id loses
                // one copy per occurrence: with [4, 9, 4] and bullet 4 dead, each of the two
                // passes over 4 removes one copy, leaving [9].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == bulletid) {
                        list.remove(i);
                        break;
                    }
                }
            }
        }

        // The pruned list is stored even when nothing was removed.
        tag.m_128408_("haloweaponry.currentbullet", list);

        pStack.m_41751_(tag);

        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

}
