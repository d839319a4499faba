/*
 * Registers the mod's sound events through a Forge DeferredRegister in the haloweaponry namespace.
 * Each public field is a RegistryObject handle that other code holds at class load but can only
 * resolve after registration has run. The mod's setup must call register with the mod event bus so
 * that the queued suppliers are turned into SoundEvent instances when the registry event fires.
 * Each field's name string is the path of its resource location.
 */
package com.aldelix.HaloWeaponry.utils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSoundEvents{
    /**
     * This field must stay declared above the fields that call registerSoundEvent. Java runs
     * static initializers in text order, so a later declaration would still be null when they ran.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "haloweaponry");

    /**
     * Each field only queues a supplier, so nothing is built here. The name, for example
     * "shoot_skewer", becomes the location haloweaponry:shoot_skewer.
     */
    public static final RegistryObject<SoundEvent> START_SKEWER_SCOPE = registerSoundEvent("start_skewer_scope");
    public static final RegistryObject<SoundEvent> STOP_SKEWER_SCOPE = registerSoundEvent("stop_skewer_scope");
    public static final RegistryObject<SoundEvent> SHOOT_SKEWER = registerSoundEvent("shoot_skewer");
    public static final RegistryObject<SoundEvent> RELOAD_SKEWER = registerSoundEvent("reload_skewer");
    public static final RegistryObject<SoundEvent> SHOOT_SPARTAN_LASER = registerSoundEvent("shoot_spartan_laser");
    public static final RegistryObject<SoundEvent> RELOAD_SPARTAN_LASER = registerSoundEvent("reload_spartan_laser");
    public static final RegistryObject<SoundEvent> SHOOT_SIDEKICK = registerSoundEvent("shoot_sidekick");
    public static final RegistryObject<SoundEvent> RELOAD_SIDEKICK = registerSoundEvent("reload_sidekick");
    public static final RegistryObject<SoundEvent> SWING_ENERGY_SWORD = registerSoundEvent("swing_energy_sword");
    public static final RegistryObject<SoundEvent> SHOOT_BULLDOG = registerSoundEvent("shoot_bulldog");
    public static final RegistryObject<SoundEvent> RELOAD_BULLDOG = registerSoundEvent("reload_bulldog");
    public static final RegistryObject<SoundEvent> SHOOT_STALKER_RIFLE = registerSoundEvent("shoot_stalker_rifle");
    public static final RegistryObject<SoundEvent> RELOAD_STALKER_RIFLE = registerSoundEvent("reload_stalker_rifle");
    public static final RegistryObject<SoundEvent> RELOAD_ASSAULT_RIFLE = registerSoundEvent("reload_assault_rifle");
    public static final RegistryObject<SoundEvent> SHOOT_ASSAULT_RIFLE = registerSoundEvent("shoot_assault_rifle");
    public static final RegistryObject<SoundEvent> SHIELD_REGEN = registerSoundEvent("shield_regen");
    public static final RegistryObject<SoundEvent> SHIELD_DOWN = registerSoundEvent("shield_down");

    /**
     * The lambda captures name and builds the SoundEvent later, when the deferred register fires.
     * It uses the same namespace as SOUND_EVENTS, so the location matches the registry entry.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("haloweaponry", name)));
    }

    /**
     * Attaches the deferred register to the given bus. It must be called once during mod
     * construction, before registry events are posted, or no sound event gets created.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
