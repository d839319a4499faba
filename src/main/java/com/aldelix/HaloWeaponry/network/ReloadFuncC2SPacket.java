/*
 * Asks the server to reload the gun the sending player holds in the main hand, by calling that
 * Gun's onReload with the held stack.
 */
package com.aldelix.HaloWeaponry.network;

import com.aldelix.HaloWeaponry.items.Gun;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ReloadFuncC2SPacket {
    private final ItemStack stack;

    public ReloadFuncC2SPacket(ItemStack stack) {
        this.stack = stack;
    }

    public ReloadFuncC2SPacket(FriendlyByteBuf buf){
        this.stack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeItemStack(this.stack, true);
    }


    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(
                () -> {
                    // The stack carried in the packet is encoded and decoded but not read here.
                    // The handler takes the server's own main-hand stack instead, and does nothing
                    // unless that stack's item is a Gun.
                    ItemStack stack = context.getSender().m_21120_(InteractionHand.MAIN_HAND);

                    Item heldItem = stack.m_41720_();
                    if(heldItem instanceof Gun){
                        ((Gun) heldItem).onReload(stack);
                    }
                });
        context.setPacketHandled(true);
        return true;
    }
}
