// Stand-in of Minecraft 1.19.4: the particle types the mod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:flame");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("minecraft:crit");
}
