/*
 * A server-to-client message that carries the shield value as one int; the buffer constructor
 * reads exactly what encode writes. Handling stores the value in ClientShieldsData on the client's
 * main thread and marks the packet handled.
 */
package com.aldelix.HaloWeaponry.network;

import com.aldelix.HaloWeaponry.spartan_shield.ClientShieldsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ShieldsDataSyncS2CPacket {
    private final int shields;

    public ShieldsDataSyncS2CPacket(int shields) {
        this.shields = shields;
    }

    public ShieldsDataSyncS2CPacket(FriendlyByteBuf buf){ this.shields = buf.readInt(); }

    public void encode(FriendlyByteBuf buf){
        buf.writeInt(this.shields);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // runs on the client: the shield HUD reads this value
        context.enqueueWork(() -> ClientShieldsData.set(this.shields));
        context.setPacketHandled(true);
        return true;
    }
}
