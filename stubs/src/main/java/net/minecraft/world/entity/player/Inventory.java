// Stand-in of Minecraft 1.19.4: a player's 36 main slots (hotbar 0-8), 4 armor slots and the offhand, as one 41-slot container.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() || count <= 0 ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    /** Merges into stacks of the same item and tag, then fills the first free main slot. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Unlike the game, neither the selected slot nor the offhand is tried first, and damaged
        // items merge too, where the game puts them in a free slot.
        for (ItemStack held : f_35974_) {
            if (held.m_41619_() || !ItemStack.m_150942_(held, stack) || held.m_41613_() >= held.m_41741_()) continue;
            int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
            held.m_41769_(moved);
            stack.m_41774_(moved);
            if (stack.m_41619_()) return true;
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(stack.m_41613_()));
                return true;
            }
        }
        return false;
    }

    /** Ticks every stack, as the player's tick does. */
    public void m_36068_() {
        // Empty stacks are ticked too; the game skips them.
        for (NonNullList<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                list.get(i).m_41666_(f_35978_.f_19853_, f_35978_, i, f_35977_ == i);
    }
}
