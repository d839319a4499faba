// Stand-in of Minecraft 1.19.4: spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
