/*
 * Implements a hitscan rifle that fires on each right click without holding. On the server, off
 * cooldown and with ammo above zero, one click spends a round from the "haloweaponry.ammo" tag
 * entry. It then draws a dust line from 1.3 to up to 30 blocks along the look ray, sets a 5-tick
 * cooldown, plays the shot sound and deals 8 damage to each living entity RayCasting returns.
 * Every path ends by returning super's result.
 */
package com.aldelix.HaloWeaponry.items.weapons;

import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.KeyBinding;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.aldelix.HaloWeaponry.utils.ParticleShapes;
import com.aldelix.HaloWeaponry.utils.RayCasting;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Keeps no per-instance state; ammo is in the stack tag, and the delay between shots is the
 * player's cooldown for this item.
 */
public class StalkerRifle extends Gun
{
    /**
     * Applied in full to every living entity in the hit list, so one shot can damage several
     * targets by 8 each.
     */
    private static final float damage = 8;


    public StalkerRifle(){
        super(new Item.Properties().m_41487_(1), ModItems.PLASMA_AMMO.get(), 7, 50, new ResourceLocation("haloweaponry", "textures/ammogui/stalker_rifle.png"), ModSoundEvents.RELOAD_STALKER_RIFLE.get());
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("Right click to shoot").m_130940_(ChatFormatting.DARK_GREEN));
        // The key name is read from SCOPING_KEY each time the tooltip is built and is upper-cased,
        // so a rebound key shows its current name.
        pTooltipComponents.add(Component.m_237113_("Hold ").m_130940_(ChatFormatting.DARK_GREEN).m_7220_(Component.m_237113_(KeyBinding.SCOPING_KEY.getKey().m_84875_().getString().toUpperCase())
                .m_130944_(ChatFormatting.ITALIC, ChatFormatting.GREEN)).m_7220_(Component.m_237113_(" to scope").m_130940_(ChatFormatting.DARK_GREEN)));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pUsedHand) {
        ItemStack stack = player.m_21120_(pUsedHand);

        // Client calls, and calls made during the cooldown, return at once, before the ammo key is
        // touched.
        if (player.f_19853_.m_5776_()) {

            return super.m_7203_(pLevel, player, pUsedHand);
        } else if(player.m_36335_().m_41519_(this))
            return super.m_7203_(pLevel, player, pUsedHand);

        // A stack with no ammo key gets one set to 0.
        if(!stack.m_41784_().m_128441_("haloweaponry.ammo")) {
            CompoundTag newtag = stack.m_41783_();
            newtag.m_128405_("haloweaponry.ammo", 0);
            stack.m_41751_(newtag);
        }
        CompoundTag tag = stack.m_41783_();
        int currentammo = tag.m_128451_("haloweaponry.ammo");


        if (currentammo <= 0) { // if out of ammo
            // Writing 0 back also turns a negative count into 0; no cooldown is set, so the next
            // click checks again.
            tag.m_128405_("haloweaponry.ammo", 0);
            stack.m_41751_(tag);
            return super.m_7203_(pLevel, player, pUsedHand);
        }


        int range = 30;
        double drange = 1.3;
        // Both the far end and the muzzle point use OUTLINE rays. With nothing in the way they lie
        // 30 and 1.3 blocks from the eyes, 28.7 apart.
        double x1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_();
        double y1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_();
        double z1 = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(range))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_();

        double dx = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7096_();
        double dy = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7098_();
        double dz = player.f_19853_.m_45547_(new ClipContext(player.m_20299_(1f), (player.m_20299_(1f).m_82549_(player.m_20252_(1f).m_82490_(drange))), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82450_().m_7094_();


        // The RGB (235, 42, 35) is scaled to unit length, about 241.3, giving roughly (0.974,
        // 0.174, 0.145).
        DustParticleOptions dustParticle = new DustParticleOptions(
                new Vector3f(235, 42, 35).normalize(), 1.0f);
        int pointsPerBlock = 8;
        double distBetweenPoints = Math.sqrt(Math.pow(x1 - dx, 2) + Math.pow(y1 - dy, 2) + Math.pow(z1 - dz, 2));
        // At eight points per block, the 28.7-block clear-path line gives (int)(229.6) = 229
        // intervals.
        int intervals = (int)(distBetweenPoints * pointsPerBlock);
        ParticleShapes.createLine((ServerLevel) pLevel, dx, dy, dz, x1, y1, z1, intervals, dustParticle);

        // The round and the cooldown are applied before any damage, whether or not anything is
        // hit.
        tag.m_128405_("haloweaponry.ammo", currentammo - 1);
        player.m_36335_().m_41524_(this, 5);
        BlockPos pos = new BlockPos(player.m_146903_(), player.m_146904_(), player.m_146907_());
        player.f_19853_.m_5594_(null, pos, ModSoundEvents.SHOOT_STALKER_RIFLE.get(), SoundSource.PLAYERS, 2, 1);


        // Uses the same range of 30 as the drawn line.
        List<Entity> entities = RayCasting.getEntities(player, range, true);
        for (Entity hitEntity : entities) {
            // Non-living entities in the list are skipped.
            if (hitEntity instanceof LivingEntity) {
                // dealing damage
                hitEntity.m_6469_(hitEntity.m_269291_().m_269075_(player), damage);
            }
        }



        stack.m_41751_(tag);
        return super.m_7203_(pLevel, player, pUsedHand);
    }


}
