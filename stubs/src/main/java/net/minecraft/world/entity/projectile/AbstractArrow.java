// Stand-in of Minecraft 1.19.4: an arrow; each tick it moves by its velocity (with gravity unless isNoGravity), hits
// the first living entity other than its owner on the step, or stops in the first block.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    protected abstract ItemStack m_7941_();

    protected void m_6901_() {
        if (++life >= 1200) m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Unlike the game, an arrow in a block never counts toward despawn here and its block is
        // not rechecked.
        if (f_36703_ || m_213877_()) return;
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) to = blockHit.m_82450_();
        Vec3 end = to;
        AABB sweep = new AABB(from.f_82479_, from.f_82480_, from.f_82481_, end.f_82479_, end.f_82480_, end.f_82481_).m_82400_(1.0);
        Optional<EntityHitResult> entityHit = f_19853_.m_6443_(LivingEntity.class, sweep, e -> e != m_19749_()).stream()
                .map(e -> e.m_20191_().m_82400_(0.3).m_82371_(from, end).map(at -> new EntityHitResult(e, at)))
                .flatMap(Optional::stream)
                .min(Comparator.comparingDouble(hit -> hit.m_82450_().m_82557_(from)));
        if (entityHit.isPresent()) {
            m_5790_(entityHit.get());
            if (m_213877_()) return;
        }
        m_6034_(end.f_82479_, end.f_82480_, end.f_82481_);
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            f_36703_ = true;
            m_20256_(Vec3.f_82478_);
        } else if (!m_20068_()) {
            // No air drag: the game scales motion by 0.99 each tick before gravity.
            m_20256_(m_20184_().m_82520_(0, -0.05, 0));
        }
    }
}
