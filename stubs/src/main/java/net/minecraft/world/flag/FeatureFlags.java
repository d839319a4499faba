// Stand-in of Minecraft 1.19.4: the default feature flags.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
}
