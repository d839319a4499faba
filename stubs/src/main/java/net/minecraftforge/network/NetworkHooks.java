// Stand-in of Forge 45 (network): opens a menu on the server and, with its extra data, the matching menu and screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Unlike Forge, spawn packets always throw, and openScreen skips the extra-data size check and the
 * container-open event. Without a connection, no client screen opens.
 */
public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        throw new UnsupportedOperationException("stand-in: entity spawn packets are not sent; client and server share no entities");
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.m_9236_().m_5776_()) return;
        if (player.f_36096_ != null) player.m_6915_();
        int windowId = player.nextContainerCounter();
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        MenuType<?> type = menu.m_6772_();
        Component title = containerSupplier.m_5446_();
        player.f_36096_ = menu;
        if (player.connection != null) player.connection.toClient(() -> MenuScreens.openScreen(type, windowId, title, extraData));
    }
}
