// Stand-in of Minecraft 1.19.4: a particle with its options.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
