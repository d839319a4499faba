/*
 * Defines the mod's armor material as an enum constant whose ArmorMaterial methods return the
 * values given to its constructor. Per-piece values come from arrays indexed by the ArmorItem.Type
 * ordinal, so both arrays must keep that type order. Durability is the base value for the piece
 * times the material's multiplier, and the name returned carries the mod id as a prefix.
 */
package com.aldelix.HaloWeaponry.armor;

import com.aldelix.HaloWeaponry.HaloWeaponry;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Armor materials of the mod. The name is "haloweaponry:spartan", which is also where the armor
 * textures are looked up.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Protection per piece in ArmorItem.Type order: helmet 3, chestplate 8, leggings 6, boots 3.
     * With BASE_DURABILITY, the multiplier 40 gives durabilities of 440, 640, 600 and 520.
     */
    SPARTAN_ARMOR("spartan", 40, new int[]{3, 8, 6, 3}, 15, SoundEvents.f_11679_, 3.0F, 0.1F,
            () -> Ingredient.m_43929_(Items.f_42416_));

    /**
     * Durability per piece before the multiplier, in ArmorItem.Type order: helmet, chestplate,
     * leggings, boots.
     */
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protectionAmounts;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Held as a supplier, so the ingredient is built when it is asked for and not when the enum
     * class loads.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts, int enchantmentValue,
                      SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionAmounts = protectionAmounts;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_266425_(ArmorItem.Type pType) {
        // The ordinal picks the base value, which is then scaled by the multiplier; for
        // SPARTAN_ARMOR a chestplate gets 16 * 40 = 640.
        return BASE_DURABILITY[pType.ordinal()] * this.durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type pType) {
        // Uses the same ordinal indexing as durability, so protectionAmounts needs one entry per
        // armor type, in the same order.
        return this.protectionAmounts[pType.ordinal()];
    }

    @Override
    public int m_6646_() {
        return this.enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return this.equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // The supplier runs on every call rather than once at construction.
        return this.repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return HaloWeaponry.MODID + ":" + this.name;
    }

    @Override
    public float m_6651_() {
        return this.toughness;
    }

    @Override
    public float m_6649_() {
        return this.knockbackResistance;
    }
}
