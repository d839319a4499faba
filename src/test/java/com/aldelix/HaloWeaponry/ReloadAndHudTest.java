/*
 * Drives reload and the ammo counter through a fresh TestWorld per test. Items go into both the
 * server and client inventories with give, a press and release of R goes through the keyboard
 * handler, and assertions then read both sides, the client level's sounds, the cooldown and the
 * draw log. The reload cases cover a full refill, a partial refill from two small stacks, the
 * client-side removal helper on its own, and a gun that is already full. The counter case renders
 * the GUI and checks the blitted textures and where the first digit sits.
 */
package com.aldelix.HaloWeaponry;

import static com.aldelix.HaloWeaponry.TestWorld.ammo;
import static com.aldelix.HaloWeaponry.TestWorld.gun;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.gunhud.Reload;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.mojang.blaze3d.systems.DrawLog;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** R pressed on the client reloads the held gun on both sides; the ammo counter. */
class ReloadAndHudTest {
    private final TestWorld world = new TestWorld();

    /**
     * Press then release, so the key is not left held for later steps.
     */
    private void pressR() {
        world.key(GLFW.GLFW_KEY_R, true);
        world.key(GLFW.GLFW_KEY_R, false);
    }

    @Test
    void reloadFillsTheMagazineFromTheInventoryOnBothSides() {
        world.give(0, gun(ModItems.SIDEKICK.get(), 0));
        world.give(5, new ItemStack(ModItems.KINETIC_AMMO.get(), 30));
        pressR();
        assertEquals(12, ammo(world.player.m_150109_().m_8020_(0)));
        assertEquals(12, ammo(world.client.m_150109_().m_8020_(0)));
        // The magazine holds 12, so an empty gun takes 12 of the 30 rounds and slot 5 keeps 18;
        // the client copy must match, so the client removes the same amount.
        assertEquals(18, world.player.m_150109_().m_8020_(5).m_41613_());
        assertEquals(18, world.client.m_150109_().m_8020_(5).m_41613_());
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.RELOAD_SIDEKICK.get()));
        // The cooldown started by the reload is still on after 39 ticks and gone after the 40th.
        world.tick(39);
        assertTrue(world.player.m_36335_().m_41519_(ModItems.SIDEKICK.get()));
        world.tick(1);
        assertFalse(world.player.m_36335_().m_41519_(ModItems.SIDEKICK.get()));
    }

    @Test
    void reloadShortOfAmmoTakesWhatThereIs() {
        // With 3 loaded, the 5 rounds spread over two stacks bring the gun to 8, and both stacks
        // are used up on each side.
        world.give(0, gun(ModItems.SIDEKICK.get(), 3));
        world.give(5, new ItemStack(ModItems.KINETIC_AMMO.get(), 4));
        world.give(6, new ItemStack(ModItems.KINETIC_AMMO.get(), 1));
        pressR();
        assertEquals(8, ammo(world.player.m_150109_().m_8020_(0)));
        assertEquals(8, ammo(world.client.m_150109_().m_8020_(0)));
        for (int slot : new int[]{5, 6}) {
            assertTrue(world.player.m_150109_().m_8020_(slot).m_41619_());
            assertTrue(world.client.m_150109_().m_8020_(slot).m_41619_());
        }
    }

    @Test
    void theClientTakesOnlyTheMissingRoundsAcrossSeveralStacks() {
        world.client.m_150109_().m_6836_(5, new ItemStack(ModItems.KINETIC_AMMO.get(), 5));
        world.client.m_150109_().m_6836_(6, new ItemStack(ModItems.KINETIC_AMMO.get(), 30));
        // Needing 12, the helper empties the 5-round stack first and then takes 7 from the 30,
        // leaving 23.
        Reload.removeAmmoFromInv(ModItems.KINETIC_AMMO.get(), 12, world.client);
        assertTrue(world.client.m_150109_().m_8020_(5).m_41619_());
        assertEquals(23, world.client.m_150109_().m_8020_(6).m_41613_());
    }

    @Test
    void aFullGunIsNotReloaded() {
        // At 12 of 12 nothing is taken and no cooldown starts.
        world.give(0, gun(ModItems.SIDEKICK.get(), 12));
        world.give(5, new ItemStack(ModItems.KINETIC_AMMO.get(), 30));
        pressR();
        assertEquals(30, world.player.m_150109_().m_8020_(5).m_41613_());
        assertFalse(world.player.m_36335_().m_41519_(ModItems.SIDEKICK.get()));
    }

    private List<String> counterTextures(int ammo) {
        // Puts the gun in slot 0 and renders, keeping only the blit textures in draw order.
        world.give(0, gun(ModItems.SIDEKICK.get(), ammo));
        return world.renderGui().stream().filter(e -> e.kind().equals("blit")).map(e -> e.texture().m_135815_()).toList();
    }

    @Test
    void theCounterShowsTheHudImageTheBreakBarsAndTwoDigits() {
        assertEquals(List.of("textures/ammogui/sidekick.png", "textures/ammogui/break.png", "textures/ammogui/break.png",
                "textures/ammogui/numbers/0.png", "textures/ammogui/numbers/7.png"), counterTextures(7));
        // Indexes the raw log, which holds only the counter's blits here, so index 3 is the first
        // digit; its x is 427 + 120 - 20 = 527 and its y is 480 - 55 + 11 = 436 in the 854 by 480
        // window, where 427 is half the width.
        DrawLog.Entry firstDigit = DrawLog.ENTRIES.get(3);
        assertEquals(427 + 120 - 20, firstDigit.values()[0]);
        assertEquals(480 - 55 + 11, firstDigit.values()[1]);
        // Counts below 10 are padded with a zero: 7 drew 0 then 7, and 12 draws 1 then 2.
        assertEquals(List.of("textures/ammogui/numbers/1.png", "textures/ammogui/numbers/2.png"), counterTextures(12).subList(3, 5));
        // With this option flag set the counter draws nothing. The flag sits on the Minecraft
        // object from the static accessor, which later tests reach too, so finally clears it even
        // if the assertion fails.
        world.mc.f_91066_.f_92062_ = true;
        try {
            assertEquals(List.of(), counterTextures(12));
        } finally {
            world.mc.f_91066_.f_92062_ = false;
        }
    }
}
