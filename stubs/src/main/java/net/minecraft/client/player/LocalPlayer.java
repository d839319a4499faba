// Stand-in of Minecraft 1.19.4: the client's own player, a separate object from its server player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Connection connection;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /** Tells the server to close the menu, then closes the screen and menu here. */
    @Override
    public void m_6915_() {
        if (connection != null) connection.toServer(ServerPlayer::m_6915_);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ != null) minecraft.m_91152_(null);
        super.m_6915_();
    }
}
