/*
 * A client-to-server message that carries one int, a cooldown length in ticks, written and read as
 * a single int. On the server it puts the sender's main-hand item on cooldown for that many ticks,
 * with the work run on the main thread through enqueueWork.
 */
package com.aldelix.HaloWeaponry.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ReloadCooldownC2SPacket {
    private final int ticks;

    public ReloadCooldownC2SPacket(int ticks) {
        this.ticks = ticks;
    }

    public ReloadCooldownC2SPacket(FriendlyByteBuf buf){ this.ticks = buf.readInt(); }

    public void encode(FriendlyByteBuf buf){
        buf.writeInt(this.ticks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(
                () -> {
                    // The sender can be null, so the cooldown is applied only when there is a
                    // player. The main-hand item is read when the queued work runs, so the
                    // cooldown goes on whatever the player holds at that moment.
                    Player serverPlayer = context.getSender();

                    // the held gun can't be used again until the reload is over
                    if(serverPlayer != null) serverPlayer.m_36335_().m_41524_(serverPlayer.m_21120_(InteractionHand.MAIN_HAND).m_41720_(), this.ticks);
                });
        context.setPacketHandled(true);
        return true;
    }
}
