// Stand-in of Minecraft 1.19.4: the start. Boots the client (which loads the mods), makes a server level with one
// player and the client beside it, runs a few ticks and prints what the mods registered.
package net.minecraft.client.main;

import java.util.List;
import java.util.stream.Collectors;

import com.aldelix.HaloWeaponry.block.entity.WorkbenchRecipes;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.CreativeModeTabRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    /** Loads the mods and joins a new world; returns the server player. */
    public static ServerPlayer boot() {
        return Minecraft.m_91087_().joinWorld(new ServerLevel());
    }

    /**
     * Arguments are ignored, and twenty ticks run before the registries print, unlike Minecraft's
     * Main, which parses launch options and runs the game loop.
     */
    public static void main(String[] args) {
        ServerPlayer player = boot();
        Minecraft minecraft = Minecraft.m_91087_();
        for (int i = 0; i < 20; i++) {
            player.m_9236_().tick();
            minecraft.f_91073_.tick();
        }
        for (String modId : ModLoader.getModIds()) {
            System.out.println("Mod " + modId);
            print("Items", ForgeRegistries.ITEMS, modId);
            print("Sound events", ForgeRegistries.SOUND_EVENTS, modId);
            print("Blocks", ForgeRegistries.BLOCKS, modId);
            print("Entity types", ForgeRegistries.ENTITY_TYPES, modId);
            print("Menu types", ForgeRegistries.MENU_TYPES, modId);
        }
        for (CreativeModeTab tab : CreativeModeTabRegistry.getSortedCreativeModeTabs())
            System.out.println("Creative tab " + tab.m_40786_().getString() + " (" + CreativeModeTabRegistry.getName(tab) + "): " + tab.m_260957_());
        System.out.println("Workbench recipes (" + WorkbenchRecipes.getRecipes().size() + "): "
                + WorkbenchRecipes.getRecipes().entrySet().stream().map(e -> e.getKey() + " <- " + e.getValue()).collect(Collectors.joining("; ")));
        for (KeyMapping key : minecraft.f_91066_.f_92059_)
            System.out.println("Key mapping " + key.m_90860_() + " = " + key.getKey().m_84875_().getString().toUpperCase() + " in " + key.m_90858_());
        System.out.println("Overlays: " + GuiOverlayManager.getOverlays().stream().map(o -> o.id().toString()).toList());
        NetworkRegistry.getChannels().forEach((name, channel) ->
                System.out.println("Channel " + name + ": " + channel.getMessageTypes().stream().map(Class::getSimpleName).toList()));
        System.out.println("Player at " + player.m_20182_() + ", health " + player.m_21223_() + ", ticked " + player.f_19797_ + " times");
    }

    private static void print(String what, IForgeRegistry<?> registry, String modId) {
        List<String> keys = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).map(ResourceLocation::toString).toList();
        System.out.println("  " + what + " (" + keys.size() + "): " + keys);
    }
}
