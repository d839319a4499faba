// Stand-in of Minecraft 1.19.4: a network packet for a listener type.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
