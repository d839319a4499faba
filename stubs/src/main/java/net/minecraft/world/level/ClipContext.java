// Stand-in of Minecraft 1.19.4: a ray from one point to another.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    /**
     * Ignores block, fluid and entity, which choose the game's shapes.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 m_45702_() {
        return from;
    }

    public Vec3 m_45693_() {
        return to;
    }

    public enum Block {
        COLLIDER,
        OUTLINE
    }

    public enum Fluid {
        NONE
    }
}
