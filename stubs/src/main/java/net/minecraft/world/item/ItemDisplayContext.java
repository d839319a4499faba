// Stand-in of Minecraft 1.19.4: where an item model is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GUI,
    FIXED
}
