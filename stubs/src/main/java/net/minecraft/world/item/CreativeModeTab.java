// Stand-in of Minecraft 1.19.4: a creative tab; BuildContents fills its display items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator) {
        this.displayName = displayName;
        this.iconGenerator = iconGenerator;
    }

    public Component m_40786_() {
        return displayName;
    }

    public ItemStack m_40787_() {
        // Calls the supplier each time; the game calls it once and keeps the icon.
        return iconGenerator.get();
    }

    public List<ItemStack> m_260957_() {
        return displayItems;
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(displayName, iconGenerator);
        }
    }
}
