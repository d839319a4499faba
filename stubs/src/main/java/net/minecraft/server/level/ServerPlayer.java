// Stand-in of Minecraft 1.19.4 with Forge 45's clone event: the server's player, joined to its client by a Connection.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    /** The link to this player's client; null when none is connected. */
    public Connection connection;
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel m_9236_() {
        return (ServerLevel) f_19853_;
    }

    public boolean m_143403_(GameType gameMode) {
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        return true;
    }

    /**
     * Takes over from the player this one replaces; keepEverything is false after a death. As in
     * Forge, the replaced player's capabilities are switched off before Clone is posted.
     */
    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        that.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    @Override
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        super.m_6915_();
    }
}
