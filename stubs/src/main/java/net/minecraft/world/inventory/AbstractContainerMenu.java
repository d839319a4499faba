// Stand-in of Minecraft 1.19.4: a menu of slots; only shift-clicks (QUICK_MOVE) are stood in for.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Empty here; on the server the game's version returns or drops a stack the player still
     * carries.
     */
    public void m_6877_(Player player) {
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clickType != ClickType.QUICK_MOVE) throw new UnsupportedOperationException("stand-in: only shift-clicks are stood in for");
        Slot slot = f_38839_.get(slotId);
        if (!slot.m_8010_(player)) return;
        for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && slot.m_7993_().m_150930_(moved.m_41720_()); moved = m_7648_(player, slotId)) {
        }
    }

    /** Merges the stack into the slots start..end-1 holding the same item, then into the first empty one. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            ItemStack target = slot.m_7993_();
            int max = slot.m_5866_(stack);
            if (target.m_41619_() || !ItemStack.m_150942_(stack, target) || target.m_41613_() >= max) continue;
            int added = Math.min(stack.m_41613_(), max - target.m_41613_());
            target.m_41769_(added);
            stack.m_41774_(added);
            slot.m_6654_();
            moved = true;
        }
        for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = f_38839_.get(i);
            if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
            slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
            moved = true;
            break;
        }
        return moved;
    }
}
