// Stand-in of Minecraft 1.19.4: the client's play-state packet listener.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
