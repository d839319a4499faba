// Stand-in of Minecraft 1.19.4: the animation while an item is used.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    BOW
}
