package com.aldelix.HaloWeaponry.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class AmmoRemC2SPacket {
    private final int ammoToRem;
    private final Item ammoItem;

    public AmmoRemC2SPacket(int ammo, Item ammoItem) {
        this.ammoToRem = ammo;
        this.ammoItem = ammoItem;
    }

    public AmmoRemC2SPacket(FriendlyByteBuf buf){
        this.ammoToRem = buf.readInt();
        this.ammoItem = buf.m_130267_().m_41720_();
    }

    public void encode(FriendlyByteBuf buf){
        buf.writeInt(this.ammoToRem);
        buf.m_130055_(this.ammoItem.m_7968_());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(
                () -> {
                    Player serverPlayer = context.getSender();

                    // search player inventory for ammo item
                    if(serverPlayer != null) removeAmmoFromInv(this.ammoItem ,this.ammoToRem, serverPlayer);
                });
        context.setPacketHandled(true);
        return true;
    }

    public static void removeAmmoFromInv(Item ammo, int ammoToRem, Player player){
        int removedAmmoCount = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            // if current item stack is ammo
            ItemStack currentStack = player.m_150109_().m_8020_(i);
            if (currentStack.m_41720_() == ammo) {
                // if not reached ammo goal and stack count <= to ammo needed
                if (removedAmmoCount < ammoToRem && currentStack.m_41613_() <= ammoToRem - removedAmmoCount) {
                    // removing shrinks the stack, so keep its count first
                    int stackCount = currentStack.m_41613_();
                    player.m_150109_().m_7407_(i, stackCount);
                    removedAmmoCount += stackCount;
                }
                // if not reached ammo goal and stack count > ammo needed
                else if (removedAmmoCount < ammoToRem && currentStack.m_41613_() > ammoToRem - removedAmmoCount) {
                    // remove remaining ammo needed
                    player.m_150109_().m_7407_(i, ammoToRem - removedAmmoCount);
                    removedAmmoCount += ammoToRem - removedAmmoCount;
                }
                // if ammo DNE or already removed the needed ammo
                else {
                    break;
                }
            }
        }
    }
}
