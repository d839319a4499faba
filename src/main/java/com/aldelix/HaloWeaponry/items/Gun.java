/*
 * Holds a weapon's fixed settings: the ammo item it takes, magazine size, reload time, HUD image
 * and reload sound. The constructor sets them once, and getters expose them. On each inventory
 * tick the gun makes sure its stack carries a haloweaponry.ammo integer tag, starting at zero.
 * Code that reads the current ammo count can then expect the key to be present.
 */
package com.aldelix.HaloWeaponry.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Gun extends Item {

    private Item ammo;
    private int maxmag;
    private int reloadtime;
    private ResourceLocation gunhudimg;
    private SoundEvent reloadSound;

    public Gun(Properties pProperties, Item ammo, int maxmag, int reloadtime, ResourceLocation gunhudimg, SoundEvent reloadSound) {
        super(pProperties);
        this.ammo = ammo;
        this.maxmag = maxmag;
        this.reloadtime = reloadtime;
        this.gunhudimg = gunhudimg;
        this.reloadSound = reloadSound;
    }

    public Item getAmmo() {
        return ammo;
    }

    public int getMaxMagazine() {
        return maxmag;
    }

    public int getReloadTime() {
        return reloadtime;
    }

    public ResourceLocation getGunhudImg() {
        return gunhudimg;
    }

    public SoundEvent getReloadSound() {
        return reloadSound;
    }

    public void onReload(ItemStack gun){

    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {

        //ammo is saved in item nbt, this creates nbt if it is missing
        if(pStack.m_41783_() != null){
            // An existing count is left untouched, so only a missing key is set to zero, and other
            // tags already on the stack are kept.
            if(!pStack.m_41783_().m_128441_("haloweaponry.ammo")){
                CompoundTag tag = pStack.m_41783_();
                tag.m_128405_("haloweaponry.ammo", 0);
                pStack.m_41751_(tag);


            }
        }
        else{
            // A stack with no tag at all gets a fresh one holding only the zero ammo count.
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("haloweaponry.ammo", 0);
            pStack.m_41751_(tag);
        }


        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }
}
