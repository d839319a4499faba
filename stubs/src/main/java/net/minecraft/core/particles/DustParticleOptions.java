// Stand-in of Minecraft 1.19.4: coloured dust.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // Stored unclamped; the game clamps scale to 0.01–4.
        this.scale = scale;
    }

    public Vector3f m_252837_() {
        return color;
    }

    @Override
    public String toString() {
        return "minecraft:dust " + color + " " + scale;
    }
}
