/*
 * Tests the heavier weapons on a fresh TestWorld for each test: the skewer's arrow entity, the
 * stalker rifle's instant ray, the spartan laser's charge-and-release shot and the energy sword's
 * lunge on a swing. Guns are used from the main hand on the server only, and the tests check the
 * damage taken and who dealt it, the ammo spent, the cooldown and the sounds and particles the
 * test level records. Particles are told apart by type and by their sent flag.
 */
package com.aldelix.HaloWeaponry;

import static com.aldelix.HaloWeaponry.TestWorld.ammo;
import static com.aldelix.HaloWeaponry.TestWorld.gun;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.entity.EntityInit;
import com.aldelix.HaloWeaponry.entity.skewer.SkewerBulletEntity;
import com.aldelix.HaloWeaponry.items.Gun;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The skewer, stalker rifle, spartan laser and energy sword, each from its start. */
class PowerWeaponTest {
    private final TestWorld world = new TestWorld();

    private Zombie zombieAt(double z) {
        return world.spawn(EntityType.f_20501_, world.level, 0.5, 64, z);
    }

    /**
     * Unlike KineticGunTest, use runs on the server only; the stack goes into slot 0.
     */
    private ItemStack use(Item item, int ammo) {
        ItemStack stack = world.give(0, gun(item, ammo));
        item.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
        return stack;
    }

    /**
     * The amount is compared as an exact float and the attacker by identity, so callers pass the
     * exact damage and the very player object.
     */
    private static void assertHitBy(LivingEntity target, float amount, Object attacker) {
        assertEquals(amount, target.f_20898_);
        assertSame(attacker, target.m_21225_().m_7639_());
    }

    @Test
    @SuppressWarnings("unchecked")
    void skewerShootsAnArrowThatHits25AndIsRemoved() {
        Zombie zombie = zombieAt(6.5);
        ItemStack skewer = use(ModItems.SKEWER.get(), 1);
        assertEquals(0, ammo(skewer));
        assertTrue(world.player.m_36335_().m_41519_(ModItems.SKEWER.get()));
        // The arrow is found by type among the level's entities; orElseThrow fails the test if use
        // spawned none.
        SkewerBulletEntity arrow = (SkewerBulletEntity) world.level.entities().stream().filter(e -> e instanceof SkewerBulletEntity).findFirst().orElseThrow();
        assertSame(world.player, arrow.m_19749_());
        // Two ticks are enough for the arrow to reach the zombie at z 6.5 and be removed.
        world.tick(2);
        assertHitBy(zombie, 25, world.player);
        // The damage source must report the name "arrow".
        assertEquals("arrow", zombie.m_21225_().m_19385_());
        assertTrue(arrow.m_213877_());
        assertFalse(world.level.entities().contains(arrow));
        assertInstanceOf(SkewerBulletEntity.class, EntityInit.SKEWER_BULLET.get().m_20615_(world.level));
        // The renderer map is not typed per entity, hence the unchecked cast and the method's
        // SuppressWarnings.
        EntityRenderer<SkewerBulletEntity> renderer = (EntityRenderer<SkewerBulletEntity>) EntityRenderers.m_174049_(new EntityRendererProvider.Context()).get(EntityInit.SKEWER_BULLET.get());
        assertEquals("haloweaponry:textures/entity/bullets/skewer.png", renderer.m_5478_(arrow).toString());
    }

    @Test
    void stalkerRifleHurtsEveryMobOnTheRayOnceAndSendsADustLine() {
        // Two zombies at z 4.5 and z 9.5: a ray that hurts every mob once leaves both at 20 - 8 =
        // 12.
        Zombie near = zombieAt(4.5);
        Zombie far = zombieAt(9.5);
        ItemStack rifle = use(ModItems.STALKER_RIFLE.get(), 7);
        assertEquals(6, ammo(rifle));
        assertEquals(12, near.m_21223_());
        assertEquals(12, far.m_21223_());
        assertSame(world.player, far.m_21225_().m_7639_());
        // The ray's dust line is expected among the sent particles.
        assertTrue(world.level.particles.stream().anyMatch(p -> p.sent() && p.particle() instanceof DustParticleOptions));
        assertTrue(world.player.m_36335_().m_41519_(ModItems.STALKER_RIFLE.get()));
    }

    @Test
    void aWallStopsTheStalkerRay() {
        // Stone at (0, 65, 3), short of the zombie at z 6.5, must block the ray completely.
        world.stone(0, 65, 3);
        Zombie zombie = zombieAt(6.5);
        use(ModItems.STALKER_RIFLE.get(), 7);
        assertEquals(20, zombie.m_21223_());
    }

    @Test
    void spartanLaserChargesWhileHeldAndFiresOnRelease() {
        Zombie zombie = zombieAt(6.5);
        ItemStack laser = use(ModItems.SPARTAN_LASER.get(), 4);
        // While the laser charges, the player is still using it, and after one tick an unsent dust
        // particle with vector (1, 0, 0) must appear.
        assertTrue(world.player.m_6117_());
        world.tick(1);
        assertTrue(world.level.particles.stream().anyMatch(p -> !p.sent() && p.particle() instanceof DustParticleOptions dust
                && dust.m_252837_().equals(new Vector3f(1, 0, 0))));
        // Releasing fires the laser: 50 damage, sent dust and a second sent particle type, ammo
        // from 4 to 3, a cooldown and the shot sound.
        world.player.m_21253_();
        assertHitBy(zombie, 50, world.player);
        assertTrue(world.level.particles.stream().anyMatch(p -> p.sent() && p.particle() instanceof DustParticleOptions));
        assertTrue(world.level.particles.stream().anyMatch(p -> p.sent() && p.particle() == ParticleTypes.f_123744_));
        assertEquals(3, ammo(laser));
        assertTrue(world.player.m_36335_().m_41519_(ModItems.SPARTAN_LASER.get()));
        assertTrue(TestWorld.played(world.level, ModSoundEvents.SHOOT_SPARTAN_LASER.get()));
    }

    @Test
    void spartanLaserHitsAMobStraightAheadWhereverTheShooterStandsInItsBlock() {
        // Shooter and zombie both at x 0.95, off the block centre, so the laser's aim must not
        // depend on standing in the middle.
        world.player.m_6034_(0.95, 64, 0.5);
        Zombie zombie = world.spawn(EntityType.f_20501_, world.level, 0.95, 64, 6.5);
        use(ModItems.SPARTAN_LASER.get(), 4);
        world.player.m_21253_();
        assertHitBy(zombie, 50, world.player);
    }

    @Test
    void theShooterInTheProbeBoxDoesNotHideTheMobBesideIt() {
        // A stone floor under z 0 to 2 and a rotation of 70 put the zombie at z 1.75 close beside
        // the shooter; the stalker rifle must still deal 8 and the laser 50.
        for (int z = 0; z < 3; z++) world.stone(0, 63, z);
        world.player.m_146926_(70);
        Zombie zombie = zombieAt(1.75);
        use(ModItems.STALKER_RIFLE.get(), 7);
        assertHitBy(zombie, 8, world.player);
        use(ModItems.SPARTAN_LASER.get(), 4);
        world.player.m_21253_();
        assertHitBy(zombie, 50, world.player);
    }

    @Test
    void spartanLaserIsNotUsedWithoutAmmo() {
        // With 0 ammo, use must not start, so there is nothing to release.
        use(ModItems.SPARTAN_LASER.get(), 0);
        assertFalse(world.player.m_6117_());
    }

    @Test
    void energySwordLungesAtAMobAheadAndHitsIt() {
        Zombie zombie = zombieAt(3.5);
        // One charge; a swing that hits spends it.
        ItemStack sword = world.give(0, gun(ModItems.ENERGY_SWORD.get(), 1));
        world.player.m_6674_(InteractionHand.MAIN_HAND);
        // The lunge is velocity only along z, 3 * 0.35 = 1.05, toward the zombie at z 3.5.
        Vec3 lunge = world.player.m_20184_();
        assertEquals(0, lunge.f_82479_, 1e-9);
        assertEquals(3 * 0.35, lunge.f_82481_, 1e-9);
        assertHitBy(zombie, 20, world.player);
        assertEquals(0, ammo(sword));
        // CustomModelData is 1 after the hit, and onReload sets it back to 0.
        assertEquals(1, sword.m_41783_().m_128451_("CustomModelData"));
        assertTrue(world.player.m_36335_().m_41519_(ModItems.ENERGY_SWORD.get()));
        assertTrue(TestWorld.played(world.level, ModSoundEvents.SWING_ENERGY_SWORD.get()));
        ((Gun) sword.m_41720_()).onReload(sword);
        assertEquals(0, sword.m_41783_().m_128451_("CustomModelData"));
    }

    @Test
    void aMobSwingingAChargedSwordDoesNothing() {
        Zombie zombie = zombieAt(3.5);
        ItemStack sword = gun(ModItems.ENERGY_SWORD.get(), 1);
        // A mob swings a charged sword, but its ammo stays at 1: only a player's swing spends a
        // charge.
        zombie.m_8061_(EquipmentSlot.MAINHAND, sword);
        zombie.m_6674_(InteractionHand.MAIN_HAND);
        assertEquals(1, ammo(sword));
    }

    @Test
    void energySwordSwungAtNothingSpendsNothing() {
        ItemStack sword = world.give(0, gun(ModItems.ENERGY_SWORD.get(), 3));
        // With no mob ahead, ammo stays at 3, velocity stays zero and no cooldown starts.
        world.player.m_6674_(InteractionHand.MAIN_HAND);
        assertEquals(3, ammo(sword));
        assertEquals(Vec3.f_82478_, world.player.m_20184_());
        assertFalse(world.player.m_36335_().m_41519_(ModItems.ENERGY_SWORD.get()));
    }
}
