// Stand-in of Minecraft 1.19.4: whether advanced tooltips are on.
package net.minecraft.world.item;

@FunctionalInterface
public interface TooltipFlag {
    boolean m_7050_();
}
