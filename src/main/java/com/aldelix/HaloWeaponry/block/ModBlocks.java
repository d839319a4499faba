/*
 * Registers the workbench block through a deferred block register and its block item through the
 * items register, so neither exists until register has been called with the mod event bus. The
 * block item's supplier calls WORKBENCH.get(), so it can only run after the block itself is
 * registered. When the block is used on the server side, it opens the workbench menu for that
 * player and passes the clicked position along for both the server's and the client's copy of the
 * menu.
 */
package com.aldelix.HaloWeaponry.block;

import com.aldelix.HaloWeaponry.HaloWeaponry;
import com.aldelix.HaloWeaponry.block.entity.WorkbenchGUIMenu;
import com.aldelix.HaloWeaponry.items.ModItems;

import io.netty.buffer.Unpooled;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, HaloWeaponry.MODID);

    public static final RegistryObject<Block> WORKBENCH = BLOCKS.register("workbench",
            () -> new WorkbenchBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60978_(3.5F)));

    /**
     * The block item is registered with the other items, so the creative tab lists it too.
     */
    public static final RegistryObject<Item> WORKBENCH_ITEM = ModItems.ITEMS.register("workbench",
            () -> new BlockItem(WORKBENCH.get(), new Item.Properties()));

    /**
     * Must be called with the mod event bus; without it, nothing in BLOCKS is registered.
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }

    /**
     * Using the block on the server opens the workbench menu; the block position travels with it
     * as the menu's extra data.
     */
    public static class WorkbenchBlock extends Block {
        public WorkbenchBlock(Properties pProperties) {
            super(pProperties);
        }

        @Override
        public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
            // Only the server side, with a real ServerPlayer, opens the screen; the client side
            // skips this and waits for the opening packet.
            if (!pLevel.m_5776_() && pPlayer instanceof ServerPlayer serverPlayer) {
                // The factory writes pPos into a fresh buffer because WorkbenchGUIMenu reads its
                // position from extra data. The trailing pPos is what openScreen sends to the
                // client, so the client's menu gets the same position.
                NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                        (id, inventory, player) -> new WorkbenchGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pPos)),
                        Component.m_237115_("block.haloweaponry.workbench")), pPos);
            }
            // The result is chosen by the side flag, so the same click returns a different value
            // on the client than on the server.
            return InteractionResult.m_19078_(pLevel.m_5776_());
        }
    }
}
