/*
 * Sets up the mod at load time. The constructor takes the mod event bus and hooks common setup and
 * shield capability registration onto it. It then attaches the deferred registers for items,
 * blocks, entity types, sounds and menus to that bus and subscribes the instance to the Forge game
 * bus. Once registries are filled, common setup registers network packets and fills the workbench
 * recipe table. The nested client-only subscriber binds the bullet renderer and the workbench
 * screen during client setup.
 */
package com.aldelix.HaloWeaponry;

import com.aldelix.HaloWeaponry.block.ModBlocks;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIScreen;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchRecipes;
import com.aldelix.HaloWeaponry.entity.EntityInit;
import com.aldelix.HaloWeaponry.entity.skewer.SkewerBulletRenderer;
import com.aldelix.HaloWeaponry.init.ModMenus;
import com.aldelix.HaloWeaponry.items.ModItems;
import com.aldelix.HaloWeaponry.network.PacketHandler;
import com.aldelix.HaloWeaponry.spartan_shield.ShieldEvents;
import com.aldelix.HaloWeaponry.utils.ModSoundEvents;
import com.mojang.logging.LogUtils;

import java.util.Arrays;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Forge builds one instance of this class for the mod whose id is MODID, so all bus wiring happens
 * in the constructor below.
 */
@Mod(HaloWeaponry.MODID)
public class HaloWeaponry
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "haloweaponry";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public HaloWeaponry()
    {
        // Listeners and deferred registers added to this bus take part in mod loading, such as
        // setup and registry events, as opposed to in-game events on the Forge bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // RegisterCapabilitiesEvent fires on the mod bus, not on the bus ShieldEvents is subscribed to.
        modEventBus.addListener(ShieldEvents::onRegisterCapabilities);

        // These calls only attach each register to the bus. The entries are created later, when
        // Forge fires the registry events. Because of that, every .get() on them, as in the
        // recipes and client setup, has to wait until setup runs.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        EntityInit.ENTITY_TYPES.register(modEventBus);
        ModSoundEvents.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);

        // This subscribes any @SubscribeEvent instance methods of this object to the game event
        // bus, not the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Runs after the registry events, so the registered items and other entries can be read safely
     * here.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // Packet registration sits in common setup so the client and the server build the same
        // channel.
        PacketHandler.register();

        // Builds recipes from the registered items. Run any earlier, the ModItems .get() calls
        // would have nothing to return.
        addWorkbenchCraftRecipes();
    }


    // run on server and client boot to setup workbench recipes
    private static void addWorkbenchCraftRecipes(){
        // weapons
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.BULLDOG.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 32),
           new ItemStack(Items.f_42451_, 16)
        ));
        // Each call pairs one result stack with a list of ingredient stacks, and the stack count
        // gives how much of that ingredient the recipe asks for.
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SIDEKICK.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42403_, 8)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.ENERGY_SWORD.get()), Arrays.asList(
           new ItemStack(Items.f_42415_, 2),
           new ItemStack(Items.f_42525_, 4),
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 8)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SPARTAN_LASER.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42585_, 1),
           new ItemStack(Items.f_42613_, 1)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.STALKER_RIFLE.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 16),
           new ItemStack(Items.f_42525_, 16)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.ASSAULT_RIFLE.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 16),
           new ItemStack(Items.f_42403_, 8)
        ));
        // armor
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SPARTAN_HELMET.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 16),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42027_, 4),
           new ItemStack(Items.f_42573_),
           new ItemStack(Items.f_42480_, 1)
        ));
        // An ingredient made with no count, like the last but one of the helmet, is a stack of
        // one.
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SPARTAN_CHESTPLATE.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 24),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42481_, 1),
           new ItemStack(Items.f_42585_, 1)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SPARTAN_LEGGING.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 16),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42482_, 1)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.SPARTAN_BOOTS.get()), Arrays.asList(
           new ItemStack(Items.f_42416_, 16),
           new ItemStack(Items.f_42451_, 8),
           new ItemStack(Items.f_42483_, 1)
        ));
        // ammo
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.KINETIC_AMMO.get(), 16), Arrays.asList(
           new ItemStack(Items.f_42749_, 6),
           new ItemStack(Items.f_42403_, 1)
        ));
        // The result stack here has a count of 16, so one craft gives sixteen rounds. Both other
        // ammo recipes do the same.
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.POWER_AMMO.get(), 16), Arrays.asList(
           new ItemStack(Items.f_42749_, 12),
           new ItemStack(Items.f_42403_, 1),
           new ItemStack(Items.f_42525_, 4),
           new ItemStack(Items.f_42451_, 4)
        ));
        WorkbenchRecipes.addItemRecipe(new ItemStack(ModItems.PLASMA_AMMO.get(), 16), Arrays.asList(
           new ItemStack(Items.f_42403_, 1),
           new ItemStack(Items.f_42525_, 4),
           new ItemStack(Items.f_42534_, 2)
        ));
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * Ties the SKEWER_BULLET entity type to its renderer and the workbench menu to its screen.
         * Both are already registered by the time client setup runs.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // Configure entity renderers here
            EntityRenderers.m_174036_(EntityInit.SKEWER_BULLET.get(), SkewerBulletRenderer::new);
            MenuScreens.m_96206_(ModMenus.WORKBENCH_GUI.get(), WorkbenchGUIScreen::new);
        }
    }
}
