/*
 * Carries one ammo count from client to server, where the handler writes it into the tag of the
 * sender's main-hand stack under "haloweaponry.ammo". The count travels as a single int, written
 * by encode and read back by the buffer constructor in the same order.
 */
package com.aldelix.HaloWeaponry.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

public class AmmoSyncC2SPacket {
    private final int ammo;

    public AmmoSyncC2SPacket(int ammo) {
        this.ammo = ammo;
    }

    public AmmoSyncC2SPacket(FriendlyByteBuf buf){ this.ammo = buf.readInt(); }

    public void encode(FriendlyByteBuf buf){
        buf.writeInt(this.ammo);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued so the tag change happens on the server thread rather than on the network thread
        // that decoded the packet.
        context.enqueueWork(
                () -> {
                    CompoundTag tag = context.getSender().m_21120_(InteractionHand.MAIN_HAND).m_41783_();
                    tag.m_128405_("haloweaponry.ammo", this.ammo);
                    context.getSender().m_21120_(InteractionHand.MAIN_HAND).m_41751_(tag);
                });
        context.setPacketHandled(true);
        return true;
    }
}
