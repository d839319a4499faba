/*
 * Exposes one lazily created PlayerShields through the PLAYER_SHIELDS capability and saves and
 * loads it as NBT. The lazy optional, serializeNBT and deserializeNBT all go through
 * createPlayerShields, so they share one instance, created on first use.
 */
package com.aldelix.HaloWeaponry.spartan_shield;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Attached to every player by ShieldEvents. It hands out one PlayerShields and saves it with the
 * player.
 */
public class PlayerShieldsProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Getting the capability is resolved through CapabilityManager; getCapability compares
     * requests against this value by identity.
     */
    public static Capability<PlayerShields> PLAYER_SHIELDS = CapabilityManager.get(new CapabilityToken<PlayerShields>() { });

    private PlayerShields shields = null;
    private final LazyOptional<PlayerShields> optional = LazyOptional.of(this::createPlayerShields);

    private PlayerShields createPlayerShields() {
        if (this.shields == null) {
            this.shields = new PlayerShields();
        }
        return this.shields;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, so only PLAYER_SHIELDS requests reach the
        // shields.
        if (cap == PLAYER_SHIELDS) {
            return optional.cast();
        }
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createPlayerShields().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loading writes into the existing instance, creating it first if nothing has asked for it
        // yet.
        createPlayerShields().loadNBTData(nbt);
    }
}
