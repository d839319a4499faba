// Stand-in of Minecraft 1.19.4: the link between a client player and its server player. A client message runs on
// the server and is followed by the game's slot sync (changed inventory and open-menu slots copied to the client).
package net.minecraft.network;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Connection {
    private final LocalPlayer client;
    private final ServerPlayer server;

    public Connection(LocalPlayer client, ServerPlayer server) {
        this.client = client;
        this.server = server;
        client.connection = this;
        server.connection = this;
    }

    public void toServer(Consumer<ServerPlayer> action) {
        action.accept(server);
        syncSlots();
    }

    public void toClient(Runnable action) {
        action.run();
    }

    public void syncSlots() {
        Container from = server.m_150109_();
        Container to = client.m_150109_();
        for (int i = 0; i < from.m_6643_(); i++)
            if (!same(from.m_8020_(i), to.m_8020_(i))) to.m_6836_(i, from.m_8020_(i).m_41777_());
        AbstractContainerMenu serverMenu = server.f_36096_;
        AbstractContainerMenu clientMenu = client.f_36096_;
        if (serverMenu == null || clientMenu == null || serverMenu.f_38840_ != clientMenu.f_38840_) return;
        List<Slot> slots = clientMenu.f_38839_;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = serverMenu.f_38839_.get(i).m_7993_();
            if (!same(stack, slots.get(i).m_7993_())) slots.get(i).m_5852_(stack.m_41777_());
        }
    }

    private static boolean same(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && ItemStack.m_150942_(a, b);
    }
}
