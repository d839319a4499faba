package com.aldelix.HaloWeaponry.block.entity;

import com.aldelix.HaloWeaponry.init.ModMenus;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu of the workbench: one output slot that crafts land in, and the player inventory. The same
 * class is made on the server and, from the opening's extra data, on the client.
 */
public class WorkbenchGUIMenu extends AbstractContainerMenu {
    public final static HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    private final ItemStackHandler internal = new ItemStackHandler(1);

    public WorkbenchGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(ModMenus.WORKBENCH_GUI.get(), id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.m_9236_();
        // The extra data holds the workbench's position.
        if (extraData != null) {
            BlockPos pos = extraData.m_130135_();
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
        }
        // The output slot sits in the 20x20 frame the screen draws at (172, 16). Nothing can be put
        // in it; crafts are inserted by WorkbenchCraftC2SPacket.
        this.m_38897_(new SlotItemHandler(internal, 0, 174, 18) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        // The player inventory sits below the item preview, the hotbar last.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 100 + row * 18));
        for (int col = 0; col < 9; col++)
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 158));
    }

    public ItemStackHandler getInternalInv() {
        return internal;
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_20275_(x + 0.5, y + 0.5, z + 0.5) <= 64;
    }

    /**
     * Only the output slot moves out, into the inventory; inventory slots have nowhere to go.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (index != 0 || !slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        if (!this.m_38903_(stack, 1, this.f_38839_.size(), true))
            return ItemStack.f_41583_;
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        else
            slot.m_6654_();
        return copy;
    }

    /**
     * What is left in the output slot goes back to the player on the server; the slot sync brings
     * it to the client.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (!this.world.m_5776_() && !internal.getStackInSlot(0).m_41619_()) {
            player.m_150109_().m_36054_(internal.extractItem(0, internal.getStackInSlot(0).m_41613_(), false));
        }
    }
}
