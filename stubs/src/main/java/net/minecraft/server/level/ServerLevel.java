// Stand-in of Minecraft 1.19.4: the server's level.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    @Override
    public boolean m_5776_() {
        return false;
    }

    /** Sends particles to the level's players; returns how many players were sent them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new ParticleRecord(particle, x, y, z, count, true));
        return (int) entities().stream().filter(e -> e instanceof ServerPlayer).count();
    }
}
