/*
 * Handles the reload key on the client. When the main-hand Gun has room in its magazine and
 * matching ammo is in the inventory, it refills the magazine locally and sends packets so the
 * server does the same. Ammo is counted across every inventory slot. Then either the exact gap or
 * all available rounds are taken by the two static removal helpers. Each local change is paired
 * with a packet carrying the same number, so the counts are computed before removal alters the
 * inventory.
 */
package com.aldelix.HaloWeaponry.gunhud;

import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.network.AmmoRemC2SPacket;
import com.aldelix.HaloWeaponry.network.AmmoSyncC2SPacket;
import com.aldelix.HaloWeaponry.network.PacketHandler;
import com.aldelix.HaloWeaponry.network.ReloadCooldownC2SPacket;
import com.aldelix.HaloWeaponry.network.ReloadFuncC2SPacket;
import com.aldelix.HaloWeaponry.utils.KeyBinding;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class Reload {

    /**
     * This subscriber is registered for the client side only, so the key handling never runs on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "haloweaponry", value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (KeyBinding.RELOAD_KEY.m_90859_()) {
                // Check if the held item is a gun carrying an ammo tag
                if (Minecraft.m_91087_().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41782_()) {
                    // The ammo key is required as well as the Gun type because the current count
                    // is read straight from it below.
                    if(Minecraft.m_91087_().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof Gun && Minecraft.m_91087_().f_91074_.m_21120_(InteractionHand.MAIN_HAND).m_41783_().m_128441_("haloweaponry.ammo")) {
                        Player player = Minecraft.m_91087_().f_91074_;
                        ItemStack gun = player.m_21120_(InteractionHand.MAIN_HAND);

                        //getAmmo
                        int currentAmmo = gun.m_41783_().m_128451_("haloweaponry.ammo");
                        Item bullet = ((Gun) gun.m_41720_()).getAmmo();
                        int maxMag = ((Gun) gun.m_41720_()).getMaxMagazine();

                        // Sums every slot whose item is exactly the gun's ammo item. Stacks of any
                        // other item are not counted.
                        int invAmmo = 0;
                        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {

                            ItemStack currentStack = player.m_150109_().m_8020_(i);
                            if (currentStack.m_41720_() == bullet) {
                                invAmmo += currentStack.m_41613_();
                            }
                        }

                        // With an empty inventory or a full magazine nothing happens: no reload
                        // packets, sound or cooldown are sent.
                        if(invAmmo > 0 && currentAmmo < maxMag){

                            ((Gun) gun.m_41720_()).onReload(gun);
                            // onReload runs locally, and the function packet asks the server to
                            // run its side. The cooldown packet carries the gun's reload time.
                            PacketHandler.sendToServer(new ReloadFuncC2SPacket(gun));
                            PacketHandler.sendToServer(new ReloadCooldownC2SPacket(((Gun) gun.m_41720_()).getReloadTime()));

                            // The sound plays at the player's block coordinates with volume 3 and
                            // pitch 1, and only if the gun supplies one.
                            BlockPos pos = new BlockPos(player.m_146903_(), player.m_146904_(), player.m_146907_());
                            if (((Gun) gun.m_41720_()).getReloadSound() != null) {
                                player.f_19853_.m_5594_(player, pos, ((Gun) gun.m_41720_()).getReloadSound(), SoundSource.PLAYERS, 3f, 1f);
                            }


                            // Example with maxMag 12 and currentAmmo 5: the gap is 7, so 20 rounds
                            // in the inventory take this branch, 7 are removed and the magazine is
                            // filled to 12.
                            if (invAmmo >= maxMag-currentAmmo) {

                                removeAmmoFromInv(bullet, maxMag-currentAmmo, player);

                                PacketHandler.sendToServer(new AmmoRemC2SPacket(maxMag-currentAmmo, bullet));

                                CompoundTag tag = gun.m_41783_();
                                tag.m_128405_("haloweaponry.ammo", maxMag);
                                gun.m_41751_(tag);

                                PacketHandler.sendToServer(new AmmoSyncC2SPacket(maxMag));

                            }
                            else{
                                // Here the inventory holds less than the gap, e.g. 4 rounds
                                // against a gap of 7, so all 4 are removed and the magazine
                                // becomes 9.
                                removeAllAmmoFromInv(bullet, player);
                                PacketHandler.sendToServer(new AmmoRemC2SPacket(invAmmo, bullet));

                                CompoundTag tag = gun.m_41783_();
                                tag.m_128405_("haloweaponry.ammo", currentAmmo + invAmmo);
                                gun.m_41751_(tag);

                                PacketHandler.sendToServer(new AmmoSyncC2SPacket(currentAmmo + invAmmo));
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Removes up to ammoToRem of the given item, slot by slot from the first. It takes whole
     * stacks while they fit in what is left, then part of the first larger stack, and returns at
     * the next matching stack after that. With 7 to remove and stacks of 4 and 10, it takes 4,
     * then 3, leaving 7 in the second stack. If the inventory holds fewer, it removes everything
     * it finds.
     */
    public static void removeAmmoFromInv(Item ammo, int ammoToRem, Player player){
        int i = 0;
        int removedAmmoCount = 0;
        while (i < player.m_150109_().m_6643_()) {

            ItemStack currentStack = player.m_150109_().m_8020_(i);
            if (currentStack.m_41720_() == ammo) {
                if (removedAmmoCount < ammoToRem && currentStack.m_41613_() <= (ammoToRem-removedAmmoCount)) {
                    // removing shrinks the stack, so keep its count first
                    int stackCount = currentStack.m_41613_();
                    player.m_150109_().m_7407_(i, stackCount);
                    removedAmmoCount += stackCount;
                } else {
                    // This point is reached only when the whole stack would overshoot or the
                    // target is already met, and in the latter case the method returns early.
                    if (removedAmmoCount < ammoToRem && currentStack.m_41613_() > (ammoToRem-removedAmmoCount)) {
                        player.m_150109_().m_7407_(i, (ammoToRem-removedAmmoCount));
                        removedAmmoCount += (ammoToRem-removedAmmoCount);
                    }else{
                        return;
                    }
                }
            }
            i++;
        }
    }


    /**
     * Empties every matching slot, however many rounds that is. The caller sends its pre-counted
     * total to the server separately.
     */
    public static void removeAllAmmoFromInv(Item ammo, Player player){
        int i = 0;
        while (i < player.m_150109_().m_6643_()) {

            ItemStack currentStack = player.m_150109_().m_8020_(i);

            if(currentStack.m_41720_() == ammo) {
                player.m_150109_().m_7407_(i , currentStack.m_41613_());
            }

            i++;
        }

    }

}
