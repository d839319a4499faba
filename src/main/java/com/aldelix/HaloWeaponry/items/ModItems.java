/*
 * Registers the mod's items in a deferred register: three ammo kinds, seven weapons, a four-piece
 * Spartan armor set sharing one armor material, a thrust ability and a rocket projectile. Each
 * entry is a supplier, so the item is constructed only when Forge runs item registration. The
 * RegistryObject fields can be resolved with get only after that. Calling register during mod
 * setup is what makes any of these entries exist.
 */
package com.aldelix.HaloWeaponry.items;

import com.aldelix.HaloWeaponry.armor.ModArmorMaterials;
import com.aldelix.HaloWeaponry.items.abilities.ThrustAbility;
import com.aldelix.HaloWeaponry.items.ammo.KineticAmmo;
import com.aldelix.HaloWeaponry.items.ammo.PlasmaAmmo;
import com.aldelix.HaloWeaponry.items.ammo.PowerAmmo;
import com.aldelix.HaloWeaponry.items.bullets.SpankerRocket;
import com.aldelix.HaloWeaponry.items.weapons.AssaultRifle;
import com.aldelix.HaloWeaponry.items.weapons.Bulldog;
import com.aldelix.HaloWeaponry.items.weapons.EnergySword;
import com.aldelix.HaloWeaponry.items.weapons.Sidekick;
import com.aldelix.HaloWeaponry.items.weapons.Skewer;
import com.aldelix.HaloWeaponry.items.weapons.SpartanLaser;
import com.aldelix.HaloWeaponry.items.weapons.StalkerRifle;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * This string becomes the namespace of every item id below, for example
     * haloweaponry:energy_sword.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "haloweaponry");

    public static final RegistryObject<Item> POWER_AMMO = ITEMS.register("power_ammo", PowerAmmo::new);
    public static final RegistryObject<Item> KINETIC_AMMO = ITEMS.register("kinetic_ammo", KineticAmmo::new);
    public static final RegistryObject<Item> PLASMA_AMMO = ITEMS.register("plasma_ammo", PlasmaAmmo::new);



    public static final RegistryObject<Item> ENERGY_SWORD = ITEMS.register("energy_sword", EnergySword::new);

    public static final RegistryObject<Item> SKEWER = ITEMS.register("skewer", Skewer::new);

    public static final RegistryObject<Item> SPARTAN_LASER = ITEMS.register("spartan_laser", SpartanLaser::new);

    public static final RegistryObject<Item> SIDEKICK = ITEMS.register("sidekick", Sidekick::new);

    public static final RegistryObject<Item> BULLDOG = ITEMS.register("bulldog", Bulldog::new);

    public static final RegistryObject<Item> ASSAULT_RIFLE = ITEMS.register("assault_rifle", AssaultRifle::new);


    public static final RegistryObject<Item> STALKER_RIFLE = ITEMS.register("stalker_rifle", StalkerRifle::new);



    /**
     * The four armor pieces share ModArmorMaterials.SPARTAN_ARMOR and differ only in
     * ArmorItem.Type. Ability checks that all four are worn before it switches an equipped
     * ability.
     */
    public static final RegistryObject<Item> SPARTAN_HELMET = ITEMS.register("spartan_helmet",
            () -> new ArmorItem(ModArmorMaterials.SPARTAN_ARMOR, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> SPARTAN_CHESTPLATE = ITEMS.register("spartan_chestplate",
            () -> new ArmorItem(ModArmorMaterials.SPARTAN_ARMOR, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    /**
     * The registry name is spartan_leggings while the field is SPARTAN_LEGGING; item ids and asset
     * lookups follow the string, not the field name.
     */
    public static final RegistryObject<Item> SPARTAN_LEGGING = ITEMS.register("spartan_leggings",
            () -> new ArmorItem(ModArmorMaterials.SPARTAN_ARMOR, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> SPARTAN_BOOTS = ITEMS.register("spartan_boots",
            () -> new ArmorItem(ModArmorMaterials.SPARTAN_ARMOR, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * ThrustAbility takes its Properties from this lambda, unlike most other entries, whose
     * no-argument constructors build their own.
     */
    public static final RegistryObject<Item> THRUST_ABILITY = ITEMS.register("thrust_ability",
            () -> new ThrustAbility(new Item.Properties()));


    public static final RegistryObject<Item> SPANKER_ROCKET = ITEMS.register("spanker_rocket", SpankerRocket::new);


    /**
     * Pass the mod event bus here, because the deferred register listens for the registration
     * event that Forge fires on that bus.
     */
    public static void register(IEventBus eventBus){
        ITEMS.register(eventBus);
    }
}
