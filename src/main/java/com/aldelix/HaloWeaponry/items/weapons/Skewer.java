/*
 * Defines a skewer gun item that spawns a SkewerBulletEntity into the level and spends one round
 * from the stack's "haloweaponry.ammo" count per shot. Its use method has the same shape as
 * Sidekick's. When m_5776_ is false and no cooldown is active, it fires and sets a cooldown of 20.
 * A second check on every call plays the shot sound while ammo remains and no cooldown is active.
 * Because the projectile is added to the level as an entity, the stack keeps no bullet id list and
 * there is no inventory tick override. m_5551_ calls DrawSkewerScope.stopUsing before handing on
 * to Gun.
 */
package com.aldelix.HaloWeaponry.items.weapons;

import com.aldelix.HaloWeaponry.entity.EntityInit;
import com.aldelix.HaloWeaponry.entity.skewer.SkewerBulletEntity;
import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.items.scopes.DrawSkewerScope;
import com.aldelix.HaloWeaponry.utils.KeyBinding;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Skewer extends Gun {
    public Skewer() {
        // Uses the same Gun constructor as Sidekick, but is fed POWER_AMMO, the skewer ammo
        // texture and the skewer reload sound.
        super(new Item.Properties().m_41487_(1), ModItems.POWER_AMMO.get(), 1, 80,
                new ResourceLocation("haloweaponry", "textures/ammogui/skewer.png"),
                ModSoundEvents.RELOAD_SKEWER.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        // The hint shows the label of SCOPING_KEY's current binding in upper case, so a rebound
        // key is reflected in the tooltip; a key labelled "z" appears as "Z".
        pTooltipComponents.add(Component.m_237113_("Hold ").m_130940_(ChatFormatting.DARK_GREEN)
                .m_7220_(Component.m_237113_(KeyBinding.SCOPING_KEY.getKey().m_84875_().getString().toUpperCase())
                        .m_130944_(ChatFormatting.ITALIC, ChatFormatting.GREEN))
                .m_7220_(Component.m_237113_(" to scope").m_130940_(ChatFormatting.DARK_GREEN)));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // The scope is stopped before the superclass handling runs.
        DrawSkewerScope.stopUsing();
        super.m_5551_(pStack, pLevel, pLivingEntity, pTimeCharged);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // This is pure delegation; swinging adds no behaviour of its own.
        return super.onEntitySwing(stack, entity);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player entity, InteractionHand pUsedHand) {
        ItemStack stack = entity.m_21120_(pUsedHand);

        if (!(entity instanceof Player)) return super.m_7203_(pLevel, entity, pUsedHand);

        // This block runs only when m_5776_ on the player's level is false and m_41519_ shows no
        // cooldown for this item.
        if (!entity.f_19853_.m_5776_() && !entity.m_36335_().m_41519_(this)) {
            if (!stack.m_41784_().m_128441_("haloweaponry.ammo")) {
                // make sure the held stack has an ammo entry
                CompoundTag newtag = stack.m_41783_();
                newtag.m_128405_("haloweaponry.ammo", 0);
                stack.m_41751_(newtag);
            }
            CompoundTag tag = stack.m_41783_();
            int currentammo = tag.m_128451_("haloweaponry.ammo");
            // An empty or negative count fires nothing and is stored back as 0.
            if (currentammo <= 0) {
                tag.m_128405_("haloweaponry.ammo", 0);
            } else {
                // The entity is built with the player as owner and aimed from the player's
                // m_146909_ and m_146908_ values with the fixed 0.0F, 3.0F and 0.8F arguments. It
                // is then added to the level by m_7967_, so unlike Sidekick, nothing on the stack
                // tracks it afterwards.
                SkewerBulletEntity skewerBullet = new SkewerBulletEntity(EntityInit.SKEWER_BULLET.get(), entity, entity.f_19853_);
                skewerBullet.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 3.0F, 0.8F);
                entity.f_19853_.m_7967_(skewerBullet);
                tag.m_128405_("haloweaponry.ammo", currentammo - 1);
                // The cooldown of 20 is four times Sidekick's 5, so this gun allows fewer shots
                // over the same time.
                entity.m_36335_().m_41524_(this, 20);
                // Players nearby hear the shot; the check below then finds the cooldown set.
                BlockPos pos = new BlockPos(entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_SKEWER.get(), SoundSource.PLAYERS, 3.0F, 1F);
            }
            // The tag is written back whether or not a shot was fired.
            stack.m_41751_(tag);
        }

        // This line is reached on every call, so where the block above did not run, a positive
        // count and no cooldown still play the shot sound.
        CompoundTag tag = stack.m_41783_();
        int currentammo = tag.m_128451_("haloweaponry.ammo");

        if (currentammo > 0) {
            if (!entity.m_36335_().m_41519_(this)) {
                BlockPos pos = new BlockPos(entity.m_146903_(), entity.m_146904_(), entity.m_146907_());
                entity.f_19853_.m_5594_(entity, pos, ModSoundEvents.SHOOT_SKEWER.get(), SoundSource.PLAYERS, 3.0F, 1F);
            }
        }

        return super.m_7203_(pLevel, entity, pUsedHand);
    }
}
