// Stand-in of Minecraft 1.19.4: the feature flags a content needs.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
}
