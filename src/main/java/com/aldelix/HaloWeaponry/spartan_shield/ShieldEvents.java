/*
 * Runs the server-side shield rules for players wearing the Spartan chestplate. Hits are absorbed
 * by the PlayerShields capability, and any damage beyond the remaining points is reapplied as a
 * fresh hit. Each hit also zeroes a regen timer kept in the chestplate's tag. Each player tick
 * event below full shields advances that timer, and after 100 counts it restores one point every
 * 10 counts, sending sync and sound packets to the player. The capability is registered with
 * Forge, attached to each Player entity, copied on death clones and synced whenever a server
 * player joins a level.
 */
package com.aldelix.HaloWeaponry.spartan_shield;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.network.PacketHandler;
import com.aldelix.HaloWeaponry.network.PlayShieldDownSoundS2CPacket;
import com.aldelix.HaloWeaponry.network.PlayShieldRegenSoundS2CPacket;
import com.aldelix.HaloWeaponry.network.ShieldsDataSyncS2CPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "haloweaponry")
public class ShieldEvents {

    /**
     * Skipped when m_7500_ is true. A hit taken while shields are above zero is cancelled. If the
     * damage exceeds the shields, they are zeroed first and the excess is dealt as a new hit,
     * which reaches this handler again with zero shields and goes through. For example, 5 shields
     * and 8 damage give a cancelled hit plus a 3-point hit. With zero shields the hit is not
     * cancelled, but the timer still resets.
     */
    @SubscribeEvent
    public static void takenHit(LivingAttackEvent event)
    {
        if(event.getEntity().m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.SPARTAN_CHESTPLATE.get()))
        {
            if(event.getEntity() instanceof ServerPlayer player)
            {
                if(!player.m_7500_())
                {
                    player.getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(s -> {
                        if(s.getShields() > 0)
                        {
                            event.setCanceled(true);
                            if(event.getAmount() > s.getShields())
                            {
                                float overflow = event.getAmount() - s.getShields();
                                // The shields are spent first, so the overflow hit is not cancelled too.
                                s.subShields(s.getShields());
                                player.m_6469_(player.m_269291_().m_269264_(), overflow);
                            }
                        }
                        reset(player);
                        // The rounded damage is subtracted and floored at 0: 6 damage on 20
                        // shields leaves 14, while 0.4 damage rounds to 0 yet the hit stays
                        // cancelled.
                        s.subShields(Math.round(event.getAmount()));
                        PacketHandler.sendToPlayer(new ShieldsDataSyncS2CPacket(s.getShields()), player);
                    });
                }
            }
        }
    }

    /**
     * Only server players are counted; at full shields the timer is held at 0 instead of
     * advancing.
     */
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event)
    {
        Player player = event.player;
        if(player instanceof ServerPlayer serverPlayer)
        {
            if(player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.SPARTAN_CHESTPLATE.get()))
            {
                player.getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(s -> {
                    if(s.getShields() < s.MAX_SHIELD) count(serverPlayer, s.getShields());
                    else reset(serverPlayer);
                });
            }
        }
    }

    private static void count(ServerPlayer player, int shields)
    {
        ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);
        if(stack.m_41619_()) return;

        CompoundTag tag = stack.m_41783_();
        if(tag == null) tag = new CompoundTag();
        int timer;

        // A missing key starts the timer from 0; writing the tag back also gives a tagless stack a
        // tag.
        if(!tag.m_128441_("haloweaponry.shield_timer")) timer = 0;
        else timer = tag.m_128451_("haloweaponry.shield_timer");
        timer++;
        tag.m_128405_("haloweaponry.shield_timer", timer);
        stack.m_41751_(tag);

        int regenWaitTime = 100;
        int regenSpeed = 10;

        // The regen sound is sent once, when the wait reaches 100.
        if(timer == regenWaitTime) PacketHandler.sendToPlayer(new PlayShieldRegenSoundS2CPacket(), player);

        // Every 40 counts a warning sound is sent if the shield value read before this call is
        // under 8.
        if(timer % 40 == 0)
        {
            if(shields < 8) PacketHandler.sendToPlayer(new PlayShieldDownSoundS2CPacket(), player);
        }

        // From 100 onward one point is given every 10 counts; starting from 0 shields, the first
        // point arrives at 100 and the twentieth at 290.
        if(timer >= regenWaitTime && timer % regenSpeed == 0)
        {
            giveShields(player, 1);
        }
    }

    private static void reset(Player player)
    {
        ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);
        if(stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        // A stack without a tag already reads as timer 0 in count, so nothing needs writing.
        if(tag == null) return;
        tag.m_128405_("haloweaponry.shield_timer", 0);
        stack.m_41751_(tag);
    }

    private static void giveShields(ServerPlayer player, int shieldsToAdd)
    {
        player.getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(s -> {
            // addShields caps at MAX_SHIELD, and the resulting value is sent to the client.
            s.addShields(shieldsToAdd);
            PacketHandler.sendToPlayer(new ShieldsDataSyncS2CPacket(s.getShields()), player);
        });

    }

    @SubscribeEvent
    public static void onPlayerJoinWorld(EntityJoinLevelEvent event) {
        // Sends the stored count when a server player enters a level on the side where m_5776_ is
        // false, so the client copy is set before any hit or regen happens.
        if(!event.getLevel().m_5776_()){
            if(event.getEntity() instanceof ServerPlayer player){

                player.getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(s -> {
                    PacketHandler.sendToPlayer(new ShieldsDataSyncS2CPacket(s.getShields()), player);
                });

            }
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // The presence check keeps a second provider from being attached under the same key.
            if(!event.getObject().getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).isPresent()) {
                event.addCapability(new ResourceLocation("haloweaponry", "properties"), new PlayerShieldsProvider());
            }
        }

    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // Only death clones are handled; the old player's count is copied into the new player's
        // capability.
        if (event.isWasDeath()) {
            // Forge has already switched off the original's capabilities; turn them on for the copy.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(oldStore -> {
                event.getEntity().getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).ifPresent(newStore -> {
                    newStore.copyFrom(oldStore);
                });
            });
            // The original's capabilities are switched off again once the copy is done.
            event.getOriginal().invalidateCaps();

        }

    }

    @SubscribeEvent
    public static void onRegisterCapabilities(RegisterCapabilitiesEvent event)
    {
        event.register(PlayerShields.class);
    }
}
