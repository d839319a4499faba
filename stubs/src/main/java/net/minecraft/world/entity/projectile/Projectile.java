// Stand-in of Minecraft 1.19.4: a projectile with an owner, launched along a pitch and yaw.
package net.minecraft.world.entity.projectile;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    private static final Random RANDOM = new Random();
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    public @Nullable Entity m_19749_() {
        return owner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        // Sets motion only; the game's shoot also turns the projectile to face it.
        m_20256_(new Vec3(x, y, z).m_82541_().m_82520_(triangle(spread), triangle(spread), triangle(spread)).m_82490_(velocity));
    }

    private static double triangle(double spread) {
        return spread * (RANDOM.nextDouble() - RANDOM.nextDouble());
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float toRad = (float) Math.PI / 180F;
        double x = -Math.sin(yRot * toRad) * Math.cos(xRot * toRad);
        double y = -Math.sin((xRot + roll) * toRad);
        double z = Math.cos(yRot * toRad) * Math.cos(xRot * toRad);
        // The shooter's own motion is not added, as the game does.
        m_6686_(x, y, z, velocity, inaccuracy);
    }

    protected void m_5790_(EntityHitResult result) {
    }
}
