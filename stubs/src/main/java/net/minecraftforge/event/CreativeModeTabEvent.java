// Stand-in of Forge 45: creative tab registration and filling, fired on the mod bus.
package net.minecraftforge.event;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.eventbus.api.Event;

public class CreativeModeTabEvent extends Event {
    public static class Register extends CreativeModeTabEvent {
        public CreativeModeTab registerCreativeModeTab(ResourceLocation name, Consumer<CreativeModeTab.Builder> configurator) {
            CreativeModeTab.Builder builder = new CreativeModeTab.Builder();
            configurator.accept(builder);
            CreativeModeTab tab = builder.m_257652_();
            CreativeModeTabRegistry.register(name, tab);
            return tab;
        }
    }

    public static class BuildContents extends CreativeModeTabEvent {
        private final CreativeModeTab tab;

        public BuildContents(CreativeModeTab tab) {
            this.tab = tab;
        }

        public CreativeModeTab getTab() {
            return tab;
        }

        /**
         * Adds one stack straight to the tab with no visibility choice, where Forge's accept also
         * takes a TabVisibility and defaults to the parent and search tabs.
         */
        public void accept(Supplier<? extends ItemLike> item) {
            tab.m_260957_().add(new ItemStack(item.get()));
        }
    }
}
