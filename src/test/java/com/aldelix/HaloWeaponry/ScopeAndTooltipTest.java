/*
 * Checks the skewer's scope and tooltip on a fresh TestWorld. Holding G plays the start sound,
 * draws a textured quad and a 16-vertex coloured mesh, lowers two option values and hides the
 * hand. Releasing G plays the stop sound and, after one GUI render, brings all of them back. The
 * tooltip case calls the item's tooltip method directly and compares the plain strings.
 */
package com.aldelix.HaloWeaponry;

import static com.aldelix.HaloWeaponry.TestWorld.gun;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.mojang.blaze3d.systems.DrawLog;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** G held scopes the skewer; the weapon tooltips. */
class ScopeAndTooltipTest {
    private final TestWorld world = new TestWorld();

    @Test
    void holdingGScopesTheSkewerAndReleasingItRestoresTheView() {
        world.give(0, gun(ModItems.SKEWER.get(), 1));
        Options options = world.mc.f_91066_;
        world.key(GLFW.GLFW_KEY_G, true);
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.START_SKEWER_SCOPE.get()));
        // Vertex entries store x, y and z per vertex, so 4 * 3 values mean a four-vertex quad with
        // the scope texture, and 16 * 3 means a 16-vertex mesh in position_color.
        List<DrawLog.Entry> drawn = world.renderGui().stream().filter(e -> e.kind().equals("vertices")).toList();
        assertEquals("haloweaponry:textures/scope/skewer.png", drawn.get(0).texture().toString());
        assertEquals(4 * 3, drawn.get(0).values().length);
        assertEquals("position_color", drawn.get(1).subject().toString());
        assertEquals(16 * 3, drawn.get(1).values().length);
        // While scoped the two option values are 30 and 0.35; after release they must go back to
        // 70 and 0.5.
        assertEquals(30, options.m_231837_().m_231551_());
        assertEquals(0.35, options.m_231964_().m_231551_(), 1e-9);
        assertFalse(world.mc.f_91063_.isRenderHand());

        world.key(GLFW.GLFW_KEY_G, false);
        assertTrue(TestWorld.played(world.mc.f_91073_, ModSoundEvents.STOP_SKEWER_SCOPE.get()));
        // One GUI render runs after release before the restored values are checked, and the next
        // render must draw no vertices.
        world.renderGui();
        assertEquals(70, options.m_231837_().m_231551_());
        assertEquals(0.5, options.m_231964_().m_231551_(), 1e-9);
        assertTrue(world.mc.f_91063_.isRenderHand());
        assertTrue(world.renderGui().stream().noneMatch(e -> e.kind().equals("vertices")));
    }

    @Test
    void theSkewerTooltipNamesTheScopeKey() {
        List<Component> lines = new ArrayList<>();
        ItemStack skewer = new ItemStack(ModItems.SKEWER.get());
        skewer.m_41720_().m_7373_(skewer, world.level, lines, () -> false);
        assertEquals(List.of("Right click to shoot", "Hold G to scope"), lines.stream().map(Component::getString).toList());
    }
}
