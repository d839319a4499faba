// Stand-in of Minecraft 1.19.4: kinds of slot click.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP,
    QUICK_MOVE
}
