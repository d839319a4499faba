/*
 * Tests the kinetic guns end to end on a TestWorld. Firing spends one ammo, starts a cooldown,
 * stores bullet ids in the stack tag under "haloweaponry.currentbullet" and, over later ticks,
 * damages a zombie spawned at (0.5, 64, 5.5). JUnit builds a new instance for each test, so each
 * test gets a fresh world and zombie from the field initialisers. Expected health values start
 * from the zombie's full 20, so a 7-damage sidekick hit leaves 13.
 */
package com.aldelix.HaloWeaponry;

import static com.aldelix.HaloWeaponry.TestWorld.ammo;
import static com.aldelix.HaloWeaponry.TestWorld.gun;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Item.use on the server, then player ticks, which tick the gun stack, which moves its bullets. */
class KineticGunTest {
    private final TestWorld world = new TestWorld();
    /**
     * Tests that need no target remove this zombie first; the wall tests put stone short of it, at
     * z 2 or z 4.
     */
    private final Zombie zombie = world.spawn(EntityType.f_20501_, world.level, 0.5, 64, 5.5);

    /** As the game does on a right click: use on the client (which plays the shot sound), then on the server. */
    private ItemStack fire(Item item, int ammo) {
        // The stack goes into slot 0, and later asserts read ammo and tag data from the returned
        // reference.
        ItemStack stack = world.give(0, gun(item, ammo));
        // The client call uses the client level and client player, which is why the sidekick and
        // bulldog sound checks look in the client level.
        item.m_7203_(world.mc.f_91073_, world.client, InteractionHand.MAIN_HAND);
        item.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
        return stack;
    }

    private void assertCooldown(Item item, int ticks) {
        // After ticks - 1 ticks the cooldown must still run, and one tick later it must be over;
        // this pins the exact length, so for the sidekick it is still cooling at tick 4 and clear
        // at tick 5.
        world.tick(ticks - 1);
        assertTrue(world.player.m_36335_().m_41519_(item));
        world.tick(1);
        assertFalse(world.player.m_36335_().m_41519_(item));
    }

    @Test
    void sidekickShotHurtsTheMobInFrontBy7() {
        ItemStack sidekick = fire(ModItems.SIDEKICK.get(), 12);
        assertEquals(11, ammo(sidekick));
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.SHOOT_SIDEKICK.get()));
        assertCooldown(ModItems.SIDEKICK.get(), 5);
        // A single 7-damage hit: 20 - 7 = 13.
        assertEquals(13, zombie.m_21223_());
        assertSame(world.player, zombie.m_21225_().m_7639_());
    }

    @Test
    void bulldogFires13PelletsThatHurtBy6() {
        ItemStack bulldog = fire(ModItems.BULLDOG.get(), 12);
        assertEquals(11, ammo(bulldog));
        // One bulldog shot records 13 bullet ids, one per pellet.
        assertEquals(13, bulldog.m_41783_().m_128465_("haloweaponry.currentbullet").length);
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.SHOOT_BULLDOG.get()));
        assertCooldown(ModItems.BULLDOG.get(), 10);
        // Only 6 health is lost, 20 - 6 = 14, so the test expects one pellet's damage to land
        // rather than 13 times 6.
        assertEquals(14, zombie.m_21223_());
        assertSame(world.player, zombie.m_21225_().m_7639_());
    }

    @Test
    void assaultRifleKeepsFiringEvery10TicksWhileUseIsHeld() {
        ItemStack rifle = fire(ModItems.ASSAULT_RIFLE.get(), 36);
        assertEquals(35, ammo(rifle));
        // Unlike the sidekick and bulldog, the rifle's sound is checked in the server level.
        assertTrue(TestWorld.played(world.level, ModSoundEvents.SHOOT_ASSAULT_RIFLE.get()));
        assertTrue(world.player.m_6117_());
        // Ammo goes 36 to 35 on use and to 34 after one tick, then stays at 34 for nine more ticks
        // and drops to 33 on the tenth.
        world.tick(1);
        assertEquals(34, ammo(rifle));
        // The rifle's hit takes 20 - 17 = 3 health.
        assertEquals(17, zombie.m_21223_());
        assertSame(world.player, zombie.m_21225_().m_7639_());
        world.tick(9);
        assertEquals(34, ammo(rifle));
        world.tick(1);
        assertEquals(33, ammo(rifle));
    }

    @Test
    void aBlockInTheWayStopsTheBullet() {
        // Stone at (0, 65, 4), short of the zombie at z 5.5, must stop the bullet within two ticks
        // and leave the zombie at 20.
        world.stone(0, 65, 4);
        ItemStack sidekick = fire(ModItems.SIDEKICK.get(), 12);
        // Bullets are looked up by the ids in the stack tag; index 0 is the only shot fired.
        KineticBullet bullet = KineticBullet.getBulletById(sidekick.m_41783_().m_128465_("haloweaponry.currentbullet")[0]);
        world.tick(2);
        assertTrue(bullet.isDead());
        world.tick(10);
        assertEquals(20, zombie.m_21223_());
    }

    @Test
    void aBulletDoesNotJumpAThinWallBetweenTicks() {
        // A one-block wall at z 2 must block the bullet even though a bullet can move more than a
        // block per tick.
        world.stone(0, 65, 2);
        fire(ModItems.SIDEKICK.get(), 12);
        world.tick(3);
        assertEquals(20, zombie.m_21223_());
    }

    @Test
    void aMobStraightAheadIsHitWhereverTheShooterStandsInItsBlock() {
        // Shooter and zombie share x 0.95, near the block edge, so the hit must not depend on
        // firing from the block centre.
        world.player.m_6034_(0.95, 64, 0.5);
        zombie.m_6034_(0.95, 64, 5.5);
        fire(ModItems.SIDEKICK.get(), 12);
        world.tick(2);
        assertEquals(13, zombie.m_21223_());
    }

    @Test
    void aGunUsedFromTheOffHandFiresWithAnEmptyMainHand() {
        // Each gun gets 2 ammo in the off hand with an empty main hand, and one use must leave 1;
        // the item's name labels any failure.
        for (Item item : new Item[]{ModItems.SIDEKICK.get(), ModItems.BULLDOG.get(), ModItems.ASSAULT_RIFLE.get(), ModItems.SKEWER.get(), ModItems.STALKER_RIFLE.get()}) {
            ItemStack stack = gun(item, 2);
            world.player.m_8061_(EquipmentSlot.OFFHAND, stack);
            item.m_7203_(world.level, world.player, InteractionHand.OFF_HAND);
            assertEquals(1, ammo(stack), item.toString());
        }
    }

    @Test
    void withoutAmmoNothingFires() {
        // With 0 ammo, use must record no bullets, start no cooldown and do no damage.
        ItemStack sidekick = fire(ModItems.SIDEKICK.get(), 0);
        assertEquals(0, ammo(sidekick));
        assertFalse(sidekick.m_41783_().m_128441_("haloweaponry.currentbullet"));
        assertFalse(world.player.m_36335_().m_41519_(ModItems.SIDEKICK.get()));
        world.tick(3);
        assertEquals(20, zombie.m_21223_());
    }

    @Test
    void aBulletIsDeadAtTheEndOfItsLifetime() {
        // The zombie is removed so the bullet hits nothing and lives its full lifetime.
        zombie.m_146870_();
        ItemStack sidekick = fire(ModItems.SIDEKICK.get(), 12);
        KineticBullet bullet = KineticBullet.getBulletById(sidekick.m_41783_().m_128465_("haloweaponry.currentbullet")[0]);
        // Still alive after 119 ticks; the 120th kills it and drops it from the id lookup, and one
        // tick later its id is gone from the stack tag.
        world.tick(119);
        assertFalse(bullet.isDead());
        world.tick(1);
        assertTrue(bullet.isDead());
        assertNull(KineticBullet.getBulletById(bullet.getId()));
        world.tick(1);
        assertEquals(0, sidekick.m_41783_().m_128465_("haloweaponry.currentbullet").length);
    }
}
