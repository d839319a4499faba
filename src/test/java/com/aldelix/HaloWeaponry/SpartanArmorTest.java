/*
 * Covers the spartan armor and its shield capability from end to end on a fresh TestWorld. Helpers
 * read the PlayerShields capability, put on the chestplate with a starting shield count, and deal
 * generic damage to the server player. Assertions then compare health, the capability, the client
 * copy in ClientShieldsData and tags on the chestplate. Other cases cover saving, joining and
 * respawn copies of the shield count, the HUD shield bar and radar read from the draw log, and an
 * ability item that is stored in the chestplate and changes the player's motion.
 */
package com.aldelix.HaloWeaponry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.armor.ModArmorMaterials;
import com.aldelix.HaloWeaponry.items.Ability;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.spartan_shield.ClientShieldsData;
import com.aldelix.HaloWeaponry.spartan_shield.PlayerShields;
import com.aldelix.HaloWeaponry.spartan_shield.PlayerShieldsProvider;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.mojang.blaze3d.systems.DrawLog;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Spartan armor, its shields, shield bar, radar and abilities. */
class SpartanArmorTest {
    private final TestWorld world = new TestWorld();

    /**
     * Throws when the player has no shields capability, rather than returning an empty value.
     */
    private static PlayerShields shields(Player player) {
        return player.getCapability(PlayerShieldsProvider.PLAYER_SHIELDS).resolve().orElseThrow();
    }

    /**
     * The chestplate goes on before the shields are added; the capability is then fetched again
     * for the caller.
     */
    private PlayerShields wearChestplate(int shieldCount) {
        world.player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SPARTAN_CHESTPLATE.get()));
        shields(world.player).addShields(shieldCount);
        return shields(world.player);
    }

    /**
     * Returns the boolean of the damage call, which is false in the cases below where shields or
     * creative mode stop the hit.
     */
    private boolean hit(float amount) {
        return world.player.m_6469_(world.player.m_269291_().m_269264_(), amount);
    }

    @Test
    void theFourSpartanPiecesAreArmorOfTheSpartanMaterial() {
        List<Item> pieces = List.of(ModItems.SPARTAN_HELMET.get(), ModItems.SPARTAN_CHESTPLATE.get(), ModItems.SPARTAN_LEGGING.get(), ModItems.SPARTAN_BOOTS.get());
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        // Index i pairs each piece with the slot it must be made for.
        for (int i = 0; i < 4; i++) {
            ArmorItem armor = (ArmorItem) pieces.get(i);
            assertSame(ModArmorMaterials.SPARTAN_ARMOR, armor.m_40401_());
            assertEquals(slots.get(i), armor.m_266204_().m_266308_());
        }
        assertEquals("haloweaponry:spartan", ModArmorMaterials.SPARTAN_ARMOR.m_6082_());
    }

    @Test
    void shieldsTakeTheHitAndTheClientGetsTheNewCount() {
        PlayerShields shields = wearChestplate(5);
        // Five shields absorb a 3-point hit: health stays at 20, 2 shields are left and the client
        // is told 2.
        assertFalse(hit(3));
        assertEquals(20, world.player.m_21223_());
        assertEquals(2, shields.getShields());
        assertEquals(2, ClientShieldsData.getPlayerShields());
    }

    @Test
    void overflowPastTheShieldsComesThroughAsANewHit() {
        PlayerShields shields = wearChestplate(5);
        // A 7-point hit spends all 5 shields and the other 2 points reach health, which falls from
        // 20 to 18.
        hit(7);
        assertEquals(18, world.player.m_21223_());
        assertEquals(0, shields.getShields());
        assertEquals(0, ClientShieldsData.getPlayerShields());
    }

    @Test
    void withoutShieldsOrInCreativeTheShieldsDoNothing() {
        PlayerShields shields = wearChestplate(0);
        // With 0 shields the full 4 points land; in creative the hit is refused and the 5 shields
        // are untouched.
        assertTrue(hit(4));
        assertEquals(16, world.player.m_21223_());
        shields.addShields(5);
        world.player.m_143403_(GameType.CREATIVE);
        assertFalse(hit(3));
        assertEquals(5, shields.getShields());
    }

    @Test
    void shieldsRegenerateAfter100CountsOnePerTenCounts() {
        PlayerShields shields = wearChestplate(0);
        // A player tick posts START and END, and each one counts.
        world.tick(49);
        assertEquals(0, shields.getShields());
        // The down sound is already on the client level after 98 counts, before any regen sound.
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.SHIELD_DOWN.get()));
        assertFalse(TestWorld.played(world.mc.f_91073_, ModSoundEvents.SHIELD_REGEN.get()));
        // Each tick gives 2 counts, so 50 ticks reach 100 and the first shield appears; shield n
        // then comes at 100 + 10(n - 1) counts.
        world.tick(1);
        assertEquals(1, shields.getShields());
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.SHIELD_REGEN.get()));
        // 94 more ticks make 288 counts, enough for 19 shields, and one more tick reaches 290,
        // which gives the 20th.
        world.tick(94);
        assertEquals(19, shields.getShields());
        world.tick(1);
        assertEquals(20, shields.getShields());
        assertEquals(20, ClientShieldsData.getPlayerShields());
        // A hit restarts the chestplate's timer tag, and one tick's two counts bring it to 2.
        hit(1);
        world.tick(1);
        assertEquals(2, world.player.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128451_("haloweaponry.shield_timer"));
    }

    @Test
    void shieldsSurviveDeathAndAreSavedAndSentOnJoining() {
        wearChestplate(7);
        // The tag written from the player loads into a fresh ServerPlayer with the same 7 shields.
        CompoundTag saved = world.player.m_20240_(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(world.level);
        loaded.m_20258_(saved);
        assertEquals(7, shields(loaded).getShields());

        // The client value is zeroed first, so only the join on a new level can make it 7 again.
        ClientShieldsData.set(0);
        new ServerLevel().m_7967_(world.player);
        assertEquals(7, ClientShieldsData.getPlayerShields());

        ServerPlayer respawned = new ServerPlayer(world.level);
        // Copying with false keeps the shields, as after death; copying with true starts the new
        // player at 0.
        respawned.m_9015_(world.player, false);
        assertEquals(7, shields(respawned).getShields());
        ServerPlayer returned = new ServerPlayer(world.level);
        returned.m_9015_(world.player, true);
        assertEquals(0, shields(returned).getShields());
    }

    @Test
    void theShieldBarFillsHalfTheShieldCountRounded() {
        world.client.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.SPARTAN_CHESTPLATE.get()));
        ClientShieldsData.set(7);
        // 7 shields give 14 blits: ten empty segments, with left at index 0 and right at index 9,
        // then four filled ones, which is half of 7 rounded up.
        List<String> textures = world.renderGui().stream().filter(e -> e.kind().equals("blit")).map(e -> e.texture().m_135815_()).toList();
        assertEquals(14, textures.size());
        assertEquals("textures/shields/left_empty.png", textures.get(0));
        assertEquals("textures/shields/right_empty.png", textures.get(9));
        assertEquals(List.of("textures/shields/left_filled.png", "textures/shields/middle_filled.png", "textures/shields/middle_filled.png", "textures/shields/middle_filled.png"), textures.subList(10, 14));
        assertEquals(379, DrawLog.ENTRIES.get(0).values()[0]);
    }

    @Test
    void theRadarShowsEnemiesAndAlliesByBearingAndDistance() {
        world.client.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.SPARTAN_HELMET.get()));
        // The player stands at (0.5, 64, 0.5) facing +z, so these mobs are 10 blocks ahead, 10
        // blocks to the +x side and 40 blocks ahead; the last one gets no dot.
        world.spawn(EntityType.f_20501_, world.mc.f_91073_, 0.5, 64, 10.5);
        world.spawn(EntityType.f_20510_, world.mc.f_91073_, 10.5, 64, 0.5);
        world.spawn(EntityType.f_20501_, world.mc.f_91073_, 0.5, 64, 40.5);
        List<DrawLog.Entry> blits = world.renderGui().stream().filter(e -> e.kind().equals("blit")).toList();
        // Strips the folder and extension so only file names are compared; the background and the
        // player marker come before the dots.
        assertEquals(List.of("radar_bg", "player", "enemy_dot", "ally_dot"), blits.stream().map(e -> e.texture().m_135815_().replaceAll(".*/|\\.png", "")).toList());
        assertEquals(List.of(256.0, 427.0), List.of(blits.get(2).values()[0], blits.get(2).values()[1]));
        assertEquals(List.of(241.0, 442.0), List.of(blits.get(3).values()[0], blits.get(3).values()[1]));
    }

    @Test
    void anAbilityIsEquippedIntoTheSpartanChestplateAndThrustPushes() {
        Ability thrust = (Ability) ModItems.THRUST_ABILITY.get();
        world.give(0, new ItemStack(thrust));
        // Used before any armor is worn, the ability stores nothing, as the missing tag below
        // shows.
        thrust.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
        Item[] pieces = {ModItems.SPARTAN_HELMET.get(), ModItems.SPARTAN_CHESTPLATE.get(), ModItems.SPARTAN_LEGGING.get(), ModItems.SPARTAN_BOOTS.get()};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < 4; i++) world.player.m_8061_(slots[i], new ItemStack(pieces[i]));
        // The chest tag is read once; the later assertions see the ability's writes in this same
        // tag object.
        CompoundTag chest = world.player.m_6844_(EquipmentSlot.CHEST).m_41783_();
        assertFalse(chest.m_128441_("haloweaponry.equipment1"));
        // With the full set worn, the first use fills equipment1 and the second fills equipment2.
        thrust.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
        assertEquals("thrust", chest.m_128461_("haloweaponry.equipment1"));
        assertFalse(chest.m_128441_("haloweaponry.equipment2"));
        thrust.m_7203_(world.level, world.player, InteractionHand.MAIN_HAND);
        assertEquals("thrust", chest.m_128461_("haloweaponry.equipment2"));

        // Thrust scales x and z by 10 and leaves y alone: (0.1, 0.2, 0.3) becomes (1.0, 0.2, 3.0).
        world.player.m_20256_(new Vec3(0.1, 0.2, 0.3));
        thrust.useAbility(world.player);
        Vec3 motion = world.player.m_20184_();
        assertEquals(1.0, motion.f_82479_, 1e-9);
        assertEquals(0.2, motion.f_82480_, 1e-9);
        assertEquals(3.0, motion.f_82481_, 1e-9);
    }
}
