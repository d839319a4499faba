package com.aldelix.HaloWeaponry.items;

import java.util.Hashtable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Each ability registers itself by name, so the name string stored in armor NBT can be mapped back
 * to its item.
 */
public class Ability extends Item {
    private final String abilityName;

    //hashtable used when retrieving an ability from a name (data saved in items)
    private static final Hashtable<String, Ability> table = new Hashtable<String, Ability>();

    public Ability(Properties pProperties, String abilityName) {
        super(pProperties);

        this.abilityName = abilityName;
        // A later ability with the same name replaces the earlier entry. A null name throws,
        // because Hashtable rejects null keys.
        table.put(this.abilityName, this);
    }

    /**
     * Does nothing here; subclasses such as ThrustAbility supply the effect.
     */
    public void useAbility(Player player){

    }

    //switches an equipped ability
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        //check that user is wearing spartan armor
        if (pPlayer.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.SPARTAN_HELMET.get()) &&
                pPlayer.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.SPARTAN_CHESTPLATE.get()) &&
                pPlayer.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.SPARTAN_LEGGING.get()) &&
                pPlayer.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.SPARTAN_BOOTS.get())
        ){
            //get equipped abilities using NBT
            CompoundTag tag = pPlayer.m_6844_(EquipmentSlot.CHEST).m_41783_();

            //switch ability, if the first slot is occupied the second gets replaced
            if(tag.m_128441_("haloweaponry.equipment1")){
                // Once the first slot is set, each later switch overwrites only the second, so the
                // first never changes.
                tag.m_128359_("haloweaponry.equipment2", abilityName);
            }
            else{
                tag.m_128359_("haloweaponry.equipment1", abilityName);
            }

        }




        // The parent result is returned whether or not a slot was written.
        return super.m_7203_(pLevel, pPlayer, pUsedHand);

    }

    public String getAbilityName() {
        return abilityName;
    }
}
