// Stand-in of Minecraft 1.19.4: an immutable 2D vector.
package net.minecraft.world.phys;

public class Vec2 {
    public final float f_82470_;
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }

    public Vec2 m_165910_(Vec2 v) {
        return new Vec2(f_82470_ + v.f_82470_, f_82471_ + v.f_82471_);
    }

    public Vec2 m_165913_() {
        return new Vec2(-f_82470_, -f_82471_);
    }
}
