/*
 * Holds one player's shield points, capped at MAX_SHIELD (20) on add and floored at MIN_SHIELD (0)
 * on subtract. The value is saved and loaded under the NBT key "shields", and loading does not
 * clamp it. ShieldEvents attaches the store to players and copies it across death clones.
 */
package com.aldelix.HaloWeaponry.spartan_shield;

import net.minecraft.nbt.CompoundTag;

public class PlayerShields {
    private int shields;
    public final int MAX_SHIELD = 20;
    private final int MIN_SHIELD = 0;

    public int getShields() {
        return shields;
    }

    public void addShields(int add) {
        shields = Math.min(shields + add, MAX_SHIELD);
    }

    public void subShields(int sub) {
        shields = Math.max(shields - sub, MIN_SHIELD);
    }

    public void copyFrom(PlayerShields source) {
        this.shields = source.shields;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("shields", shields);
    }

    public void loadNBTData(CompoundTag nbt) {
        shields = nbt.m_128451_("shields");
    }

}
