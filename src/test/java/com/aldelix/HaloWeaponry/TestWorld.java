/*
 * Builds the shared fixture: a server level, the server player joined to it through Minecraft, and
 * the client player, both placed at the same spot. Static helpers make and read guns with an ammo
 * tag and look for played sounds. Instance helpers mirror items into both inventories, advance
 * both levels, send key events and capture one GUI render from the draw log. Every draw and sound
 * check in the tests reads state that these helpers filled.
 */
package com.aldelix.HaloWeaponry;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.BlockPos;

/**
 * A fresh world through the stand-in's host calls: a server level with a player at (0.5, 64, 0.5)
 * facing +z, and the client beside it. The mod is loaded once per JVM.
 */
class TestWorld {
    final Minecraft mc = Minecraft.m_91087_();
    final ServerLevel level = new ServerLevel();
    /**
     * Field initializers run in order, so the client player is read only after joinWorld has set
     * it up.
     */
    final ServerPlayer player = mc.joinWorld(level);
    final LocalPlayer client = mc.f_91074_;

    TestWorld() {
        player.m_6034_(0.5, 64, 0.5);
        client.m_6034_(0.5, 64, 0.5);
        // DrawLog is a static list, so entries left by an earlier test are cleared here.
        DrawLog.clear();
    }

    <T extends Entity> T spawn(EntityType<T> type, Level in, double x, double y, double z) {
        T entity = type.m_20615_(in);
        entity.m_6034_(x, y, z);
        in.m_7967_(entity);
        return entity;
    }

    static ItemStack gun(Item item, int ammo) {
        ItemStack stack = new ItemStack(item);
        // The ammo count lives in the stack's tag under haloweaponry.ammo, the same key that ammo
        // reads.
        stack.m_41784_().m_128405_("haloweaponry.ammo", ammo);
        return stack;
    }

    static int ammo(ItemStack stack) {
        return stack.m_41783_().m_128451_("haloweaponry.ammo");
    }

    /** Puts the stack in the server player's slot and a copy in the client player's. */
    ItemStack give(int slot, ItemStack stack) {
        player.m_150109_().m_6836_(slot, stack);
        // The client gets a copy so that each side's stack changes on its own, which the
        // both-sides assertions rely on.
        client.m_150109_().m_6836_(slot, stack.m_41777_());
        return stack;
    }

    void stone(int x, int y, int z) {
        level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            // Each tick runs the server level first, then the client level.
            level.tick();
            mc.f_91073_.tick();
        }
    }

    void key(int key, boolean down) {
        // Action 1 is a GLFW press and 0 a release, both sent with the window handle.
        mc.f_91068_.m_90893_(mc.m_91268_().m_85439_(), key, 0, down ? 1 : 0, 0);
    }

    List<DrawLog.Entry> renderGui() {
        DrawLog.clear();
        mc.f_91065_.m_93030_(new PoseStack(), 0);
        // A copy is returned, so later clears or draws leave the result unchanged.
        return List.copyOf(DrawLog.ENTRIES);
    }

    static boolean played(Level level, Object sound) {
        // Sounds match by identity with the registered object.
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }
}
