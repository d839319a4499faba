/*
 * A server-to-client message with no payload: the constructors and encode read and write nothing.
 * Handling queues the shield-down sound on the client's main thread for the local player and then
 * marks the packet handled.
 */
package com.aldelix.HaloWeaponry.network;

import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PlayShieldDownSoundS2CPacket {
    public PlayShieldDownSoundS2CPacket() {
    }

    public PlayShieldDownSoundS2CPacket(FriendlyByteBuf buf){
    }

    public void encode(FriendlyByteBuf buf){
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // runs on the client: the sound is played for the local player only
        context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.m_5496_(ModSoundEvents.SHIELD_DOWN.get(), 1f, 1f));
        context.setPacketHandled(true);
        return true;
    }
}
