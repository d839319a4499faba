/*
 * Drives the workbench through its screen as a player would. open places the block just ahead of
 * the player, gives ingredients and uses the block, so both the server menu and the client screen
 * open. Helpers render the screen to find the item on show, find buttons by label and click them,
 * and step the selection until the sidekick shows. The tests then check the ingredient rows and
 * scissor box in the draw log, crafting into the output slot on both sides, shift-clicking the
 * result out, items coming back on close, crafts sent straight as packets being refused, and the
 * arrow and tab controls.
 */
package com.aldelix.HaloWeaponry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldelix.HaloWeaponry.block.ModBlocks;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIMenu;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIScreen;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.network.PacketHandler;
import com.aldelix.HaloWeaponry.network.WorkbenchCraftC2SPacket;
import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/** Using the workbench opens its menu and screen; tabs, arrows and Craft are clicked on the screen. */
class WorkbenchTest {
    private final TestWorld world = new TestWorld();
    private WorkbenchGUIScreen screen;

    private void open(int iron) {
        world.give(1, new ItemStack(Items.f_42416_, iron));
        world.give(2, new ItemStack(Items.f_42451_, 8));
        world.give(3, new ItemStack(Items.f_42403_, 8));
        // The player faces +z from z 0.5, so z 2 is just ahead of them.
        BlockPos pos = new BlockPos(0, 64, 2);
        world.level.m_46597_(pos, ModBlocks.WORKBENCH.get().m_49966_());
        world.level.m_8055_(pos).m_60664_(world.level, world.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0.5, 64.5, 2), pos, false));
        screen = assertInstanceOf(WorkbenchGUIScreen.class, world.mc.f_91080_);
    }

    private ItemStack shown() {
        DrawLog.clear();
        screen.m_86412_(new PoseStack(), 0, 0, 0);
        // The first model entry is the item on show, and its subject is the ItemStack itself; if
        // no model was drawn, this throws.
        return (ItemStack) DrawLog.ENTRIES.stream().filter(e -> e.kind().equals("model")).findFirst().orElseThrow().subject();
    }

    private AbstractWidget button(String label) {
        return screen.m_6702_().stream().map(AbstractWidget.class::cast).filter(b -> b.m_6035_().getString().equals(label)).findFirst().orElseThrow();
    }

    private void click(AbstractWidget button) {
        // Clicks 2 pixels inside the widget's top-left corner.
        screen.m_6375_(button.m_252754_() + 2, button.m_252907_() + 2, 0);
    }

    private void showSidekick() {
        // Steps right at most 6 times and leaves the last render in DrawLog, which the callers
        // read next.
        for (int i = 0; i < 6 && !shown().m_150930_(ModItems.SIDEKICK.get()); i++) click(button(">"));
    }

    private int count(List<ItemStack> items, Item item) {
        return items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    @Test
    void craftingASidekickTakesTheIngredientsAndTheResultIsTakenFromTheOutputSlot() {
        open(24);
        WorkbenchGUIMenu serverMenu = assertInstanceOf(WorkbenchGUIMenu.class, world.player.f_36096_);
        assertEquals(2, screen.m_6262_().z);
        showSidekick();
        // 289 and 162 serve as the screen's left and top edges throughout; the rows are blits at x
        // 461 from y 225 down, and 184 at index 5 marks an ingredient that is met, against 222
        // when it is short in the next test.
        List<DrawLog.Entry> rows = DrawLog.ENTRIES.stream().filter(e -> e.kind().equals("blit") && e.values()[0] == 289 + 172 && e.values()[1] >= 162 + 63).toList();
        assertEquals(3, rows.size());
        assertTrue(rows.stream().allMatch(e -> e.values()[5] == 184));
        int[] scissor = new int[4];
        GL11.glGetIntegerv(GL11.GL_SCISSOR_BOX, scissor);
        // GL measures the scissor box from the bottom, so its y is 480 - (162 + 17 + 70) = 231 for
        // a 70-high box whose top is 17 below the screen's top.
        assertArrayEquals(new int[]{289 + 8, 480 - (162 + 17 + 70), 160, 70}, scissor);

        AbstractWidget craft = button("Craft");
        assertTrue(craft.f_93623_);
        click(craft);
        // The craft fills output slot 0 on the server menu and on the client's copy, and uses up
        // all 24, 8 and 8 ingredients.
        assertTrue(serverMenu.getInternalInv().getStackInSlot(0).m_150930_(ModItems.SIDEKICK.get()));
        assertTrue(screen.m_6262_().getInternalInv().getStackInSlot(0).m_150930_(ModItems.SIDEKICK.get()));
        for (Item used : new Item[]{Items.f_42416_, Items.f_42451_, Items.f_42403_}) assertEquals(0, count(world.player.m_150109_().f_35974_, used));
        // With the ingredients gone, a second click still leaves one item in the slot.
        click(craft);
        assertEquals(1, serverMenu.getInternalInv().getStackInSlot(0).m_41613_());

        // Shift is held through the key handler, so the click on the output slot moves the result
        // into the inventory.
        world.key(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        screen.m_6375_(289 + 174 + 8, 162 + 18 + 8, 0);
        world.key(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        assertTrue(serverMenu.getInternalInv().getStackInSlot(0).m_41619_());
        assertEquals(1, count(world.player.m_150109_().f_35974_, ModItems.SIDEKICK.get()));
        assertEquals(1, count(world.client.m_150109_().f_35974_, ModItems.SIDEKICK.get()));

        // Escape closes both the client screen and the server container.
        world.key(GLFW.GLFW_KEY_ESCAPE, true);
        assertNull(world.mc.f_91080_);
        assertNull(world.player.f_36096_);
    }

    @Test
    void craftStaysOffWhenAnIngredientIsShortAndWhatIsLeftComesBackOnClosing() {
        open(20);
        showSidekick();
        // With 20 given instead of 24, a row shows 222 and Craft stays inactive, so clicking it
        // takes nothing.
        assertTrue(DrawLog.ENTRIES.stream().anyMatch(e -> e.kind().equals("blit") && e.values()[0] == 289 + 172 && e.values()[5] == 222));
        AbstractWidget craft = button("Craft");
        assertFalse(craft.f_93623_);
        click(craft);
        assertEquals(20, count(world.player.m_150109_().f_35974_, Items.f_42416_));

        ((WorkbenchGUIMenu) world.player.f_36096_).getInternalInv().insertItem(0, new ItemStack(ModItems.BULLDOG.get()), false);
        // An item left in the output slot goes back to both inventories when the menu closes.
        world.key(GLFW.GLFW_KEY_ESCAPE, true);
        assertEquals(1, count(world.player.m_150109_().f_35974_, ModItems.BULLDOG.get()));
        assertEquals(1, count(world.client.m_150109_().f_35974_, ModItems.BULLDOG.get()));
    }

    @Test
    void aCraftWhoseResultCannotBeGivenTakesNothing() {
        open(24);
        WorkbenchGUIMenu serverMenu = (WorkbenchGUIMenu) world.player.f_36096_;
        serverMenu.getInternalInv().insertItem(0, new ItemStack(ModItems.BULLDOG.get()), false);
        // The packet goes straight to the server, skipping the button; with the output slot taken,
        // nothing is used and the bulldog stays.
        PacketHandler.sendToServer(new WorkbenchCraftC2SPacket(new ItemStack(ModItems.SIDEKICK.get())));
        assertEquals(24, count(world.player.m_150109_().f_35974_, Items.f_42416_));
        assertTrue(serverMenu.getInternalInv().getStackInSlot(0).m_150930_(ModItems.BULLDOG.get()));
        world.key(GLFW.GLFW_KEY_ESCAPE, true);
        // Once the menu is closed, the same packet takes nothing either.
        PacketHandler.sendToServer(new WorkbenchCraftC2SPacket(new ItemStack(ModItems.SIDEKICK.get())));
        assertEquals(24, count(world.player.m_150109_().f_35974_, Items.f_42416_));
    }

    @Test
    void theArrowsWrapAndTheAmmoTabShowsAStackOf16() {
        open(0);
        ItemStack first = shown();
        click(button("<"));
        ItemStack last = shown();
        // '<' from the first item wraps to the last, and '>' brings back the very same ItemStack
        // object.
        assertNotSame(first, last);
        click(button(">"));
        assertSame(first, shown());

        // Only sounds past this index are new, so the click's sound is the first one after it.
        int played = world.mc.m_91106_().played.size();
        // The tab sits 28 above the screen's top; a click inside it switches to the ammo tab.
        screen.m_6375_(289 + 28 + 10, 162 - 28 + 10, 0);
        assertEquals(new ResourceLocation("ui.button.click"), world.mc.m_91106_().played.get(played).m_7904_());
        ItemStack ammo = shown();
        assertEquals(16, ammo.m_41613_());
        assertTrue(DrawLog.ENTRIES.stream().anyMatch(e -> e.kind().equals("text") && e.subject().toString().endsWith(" x 16")));
    }
}
