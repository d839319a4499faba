// Stand-in of Minecraft 1.19.4: slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    ItemStack m_7407_(int slot, int count);

    void m_6836_(int slot, ItemStack stack);

    default void m_6596_() {
    }
}
