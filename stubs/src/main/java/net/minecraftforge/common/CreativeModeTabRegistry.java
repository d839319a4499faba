// Stand-in of Forge 45: the creative tabs, in registration order.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabRegistry {
    private static final Map<ResourceLocation, CreativeModeTab> TABS = new LinkedHashMap<>();

    public static void register(ResourceLocation name, CreativeModeTab tab) {
        TABS.put(name, tab);
    }

    /**
     * Gives the tabs in registration order with no vanilla tabs, where Forge sorts all tabs by
     * their before and after rules.
     */
    public static List<CreativeModeTab> getSortedCreativeModeTabs() {
        return new ArrayList<>(TABS.values());
    }

    public static ResourceLocation getName(CreativeModeTab tab) {
        return TABS.entrySet().stream().filter(e -> e.getValue() == tab).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
