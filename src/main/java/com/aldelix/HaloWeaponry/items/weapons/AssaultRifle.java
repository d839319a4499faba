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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Automatic rifle. The first shot comes from the use call, and further shots come from onUsingTick
 * while use continues. The inventory tick drives the bullets that have been fired.
 */
public class AssaultRifle extends Gun {

    /**
     * These bullet settings are shared by both firing paths and passed unchanged to every
     * KineticBullet.
     */
    private static final int bulletLifetime = 120;
    private static final float damage = 3f;
    private static final float inaccuracy = 0.05f;


    public AssaultRifle() {
        super(new Properties().m_41487_(1), ModItems.KINETIC_AMMO.get(), 36, 50,
                new ResourceLocation("haloweaponry", "textures/ammogui/assault_rifle.png"), ModSoundEvents.RELOAD_ASSAULT_RIFLE.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player entity, InteractionHand pUsedHand) {

        entity.m_6672_(pUsedHand);
        ItemStack stack = entity.m_21120_(pUsedHand);

        if (!(entity instanceof Player))
            return super.m_7203_(pLevel, entity, pUsedHand);

        if (!entity.f_19853_.m_5776_() && !entity.m_36335_().m_41519_(this)) { //if its not on cooldown, do the ability
            //these lines of code ensure that every gun has a new ammo nbt tag
            if (!stack.m_41784_().m_128441_("haloweaponry.ammo")) {
                // A gun with no ammo key gets one set to 0, so it has nothing to fire
                // until ammo is added.
                CompoundTag newtag = stack.m_41783_();
                newtag.m_128405_("haloweaponry.ammo", 0);
                stack.m_41751_(newtag);
            }
            CompoundTag tag = stack.m_41783_();
            int currentammo = tag.m_128451_("haloweaponry.ammo");
            // A stored count of zero or below is written back as 0 instead of firing.
            if (currentammo <= 0) { //if the ammo count is 0 then it will not shoot
                tag.m_128405_("haloweaponry.ammo", 0);

            } else { //fire bullet
                KineticBullet bullet = new KineticBullet(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                        entity.m_20156_(), 4D, entity, bulletLifetime, damage, inaccuracy);

                // The shot sound plays only on this path, and only when a bullet was actually
                // fired.
                BlockPos pos = new BlockPos (entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_ASSAULT_RIFLE.get(), SoundSource.PLAYERS, 3f, 1f);

                // The id list is rebuilt from the stored int array on every shot, then appended to
                // and written back. An id stays in it until the inventory tick finds that bullet
                // gone.
                List<Integer> bulletlist = new ArrayList<Integer>(Arrays.stream(tag.m_128465_("haloweaponry.currentbullet")).boxed().toList());
                bulletlist.add(bullet.getId());
                tag.m_128408_("haloweaponry.currentbullet", bulletlist);

                tag.m_128405_("haloweaponry.ammo", currentammo-1); //takes away one ammo from the current ammo count
            }
            stack.m_41751_(tag); //sets the current stack nbt data to the tag variable
        }
        return super.m_7203_(pLevel, entity, pUsedHand);
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // Bullets are advanced only under the same negated level check that guards firing, and
        // only while this stack is being ticked.
        if (pStack.m_41783_() != null && pStack.m_41783_().m_128441_("haloweaponry.currentbullet") && !pLevel.m_5776_()) {

            CompoundTag tag = pStack.m_41783_();

            //gets all current bullets and deletes non moving bullets
            int[] bullets = tag.m_128465_("haloweaponry.currentbullet");
            // The removals below work on this copy, so the loop over the original array is not
            // disturbed.
            List<Integer> list = new ArrayList<Integer>(Arrays.stream(bullets).boxed().toList());

            for (int bulletid : bullets) { //loops through all current bullets
                KineticBullet bullet = KineticBullet.getBulletById(bulletid);
                if (bullet != null && !bullet.isDead()) {
                    // Each live bullet moves once per tick of this stack, so bullet motion depends
                    // on the gun being ticked.
                    bullet.tick((ServerLevel) pLevel);
                } else {
                    // One matching id is removed for each dead entry. An id stored twice is
                    // removed once per appearance in the array.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) == bulletid) {
                            list.remove(i);
                            break;
                        }
                    }
                }
            }
            // Writing the pruned list back stops the stored array from growing with every shot.
            tag.m_128408_("haloweaponry.currentbullet", list);
            pStack.m_41751_(tag);

        }
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }


    @Override
    public int m_8105_(ItemStack pStack) {
        // Under Forge an item with no use duration is never in use, so onUsingTick needs one.
        return 72000;
    }

    @Override
    public void onUsingTick(ItemStack stack, LivingEntity entity, int count) {

        // A shot fires whenever count is a multiple of 10. With count stepping by one per tick,
        // that is one shot every tenth tick while use continues.
        int rate = 10;

        if (count % rate == 0 && entity instanceof Player player && !entity.f_19853_.m_5776_()) { //rate is the number of ticks between shots
            // Unlike the use call, this path requires the stack to already carry a tag. It also
            // plays no shot sound and checks no cooldown.
            CompoundTag tag = stack.m_41783_();
            int currentammo = tag.m_128451_("haloweaponry.ammo");
            if (currentammo <= 0) { //if the ammo count is 0 then it will not shoot
                tag.m_128405_("haloweaponry.ammo", 0);

            } else {

                KineticBullet bullet = new KineticBullet(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(),
                        entity.m_20156_(), 4D, player, bulletLifetime, damage, inaccuracy);

                List<Integer> bulletlist = new ArrayList<Integer>(Arrays.stream(tag.m_128465_("haloweaponry.currentbullet")).boxed().toList());
                bulletlist.add(bullet.getId());
                tag.m_128408_("haloweaponry.currentbullet", bulletlist);

                tag.m_128405_("haloweaponry.ammo", currentammo-1);

            }
            stack.m_41751_(tag); //sets the current stack nbt data to the tag variable
        }
        super.onUsingTick(stack, entity, count);
    }


}
