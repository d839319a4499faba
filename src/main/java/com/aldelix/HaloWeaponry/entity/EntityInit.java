/*
 * Holds the deferred entity-type register for the haloweaponry namespace and the single projectile
 * type registered through it.
 */
package com.aldelix.HaloWeaponry.entity;

import com.aldelix.HaloWeaponry.entity.skewer.SkewerBulletEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityInit {

    /**
     * Entries added here exist only after the register fires its registration event, so
     * SKEWER_BULLET.get() must not be called before then.
     */
    public static DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
            "haloweaponry");


    /**
     * SkewerBulletEntity::new matches the two-argument constructor taking type and level, and the
     * id string passed last is the same as the registry name.
     */
    public static final RegistryObject<EntityType<SkewerBulletEntity>> SKEWER_BULLET = ENTITY_TYPES.register("skewer_bullet",
            () -> EntityType.Builder.<SkewerBulletEntity>m_20704_(SkewerBulletEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20712_("skewer_bullet"));




}
