package com.aldelix.HaloWeaponry;

import com.aldelix.HaloWeaponry.utils.ParticleShapes;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A projectile simulated by hand rather than as an entity. Each instance moves itself on every
 * tick call, and every live instance is kept in a static table keyed by its id.
 */
public class KineticBullet {

    private double x,y,z;
    private Vec3 forward;
    private double speed;
    private Player shooter;
    private int id;
    /**
     * Backs getBulletById. The constructor adds every bullet here, and destroy removes it again.
     */
    private static Hashtable<Integer, KineticBullet> bulletHashtable = new Hashtable<>();
    /**
     * It is incremented before use, so ids start at 1 and 0 is never a valid id.
     */
    private static int highestKey = 0;
    private int tick = 0;
    /**
     * These defaults are always overwritten by the constructor.
     */
    private int lifetime = 120;
    private boolean isdead;
    private float damage = 20;
    private Vec3 previousBulletPos;

    public KineticBullet(double x, double y, double z, Vec3 forward, double speed, Player shooter, int lifetime, float damage, float inaccuracy) {
        this.x = x;
        this.y = y;
        this.z = z;


        // With zero inaccuracy the given vector is kept exactly, so its length scales every step.
        // A length of 1 at speed 3 moves 3 blocks per tick. A negative inaccuracy throws from
        // Random.nextFloat.
        this.forward = calcInaccuracy(forward, inaccuracy);
        this.speed = speed;
        this.shooter = shooter;
        // Starts at the spawn point, so the first trail is drawn from where the bullet was fired.
        this.previousBulletPos = new Vec3(x,y,z);
        this.lifetime = lifetime;
        this.damage = damage;

        isdead = false;

        // The id is taken from the shared counter and registered in the table right away.
        highestKey++;
        id = highestKey;
        bulletHashtable.put(highestKey, this);
    }

    public Vec3 getPos(){
        return new Vec3(x,y,z);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setForward(Vec3 forward) {
        this.forward = forward;
    }

    public Vec3 getForward() {
        return forward;
    }

    public int getId(){
        return id;
    }

    /**
     * Returns null for an id that was never issued or whose bullet was destroyed.
     */
    public static KineticBullet getBulletById(int id){
        return bulletHashtable.get(id);
    }

    /**
     * Sets a flag and drops the bullet from the table. The current tick still runs to the end, so
     * a bullet destroyed mid-tick still moves and draws its trail once more.
     */
    public void destroy() {
        isdead = true;
        bulletHashtable.remove(id);
    }

    public boolean isDead(){
        return isdead;
    }

    /**
     * Order each tick: overlap hits, ray hits ahead, block check, move, trail, lifetime.
     * Destroying the bullet part way through does not skip the later steps, but the ray hit is
     * then left out.
     */
    public void tick(ServerLevel serverLevel) {

        if (isdead) return;

        this.tick += 1;

        List<Entity> entities;

        // check for entities in a cube around the bullet
        entities = serverLevel.m_45976_(Entity.class,
                new AABB(x + 1,y + 1,z + 1,x-1,y - 1,z - 1));

        // There is no break, so every overlapped entity other than the shooter takes damage in the
        // same tick.
        for(Entity entity : entities){

            // is entity inside bullet entity's bounding box
            if(entity.m_20191_().m_82393_(this.x, this.y, this.z)){
                if(entity != this.shooter){

                    // The damage source is built from the shooter, so the hit is credited to them.
                    entity.m_6469_(entity.m_269291_().m_269075_(shooter), this.damage);
                    this.destroy();
                }
            }
        }

        // shoot a ray in front of bullet to check for entities infront of it
        int rayDist = (int) Math.ceil(this.speed)+2; // the amount of tiles infront of bullet entety to check
        // rayDist = ceil(speed) + 2. At speed 2.5 that is 5 samples, reaching past the next move
        // so a fast bullet cannot step over a target. A bullet already spent by the overlap loop
        // hits nothing more here.
        Entity hitEntity = shootRay(serverLevel, x, y, z, this.forward, rayDist, this.shooter);

        if(hitEntity != null && !this.isdead){
            hitEntity.m_6469_(hitEntity.m_269291_().m_269075_(shooter), this.damage);
            this.destroy();
        }

        // check for collision with walls
        BlockPos blockPosition = serverLevel.m_45547_(new ClipContext(getPos(), getPos().m_82549_(this.forward.m_82490_(this.speed)),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.shooter)).m_82425_();
        // Only the two blocks compared here let the bullet pass. Any other block in the way of
        // this tick's move, or in the cell it ends in, destroys it.
        if(serverLevel.m_8055_(blockPosition).m_60734_() == Blocks.f_50016_ ||
                serverLevel.m_8055_(blockPosition).m_60734_() == Blocks.f_50627_){

        } else {
            this.destroy();
        }

        // Saved before moving so the trail spans exactly this tick's step.
        previousBulletPos = new Vec3(x,y,z);

        // move position of bullet based on direction of travel
        x += this.forward.f_82479_ * this.speed;
        y += this.forward.f_82480_ * this.speed;
        z += this.forward.f_82481_ * this.speed;

        // draw a line of every bullet position for aesthetic purposes
        int intervals = (int) (2.5 * this.speed);
        // intervals = (int)(2.5 * speed). Speed 2 gives 5 points, and any speed below 0.4 gives 0.
        ParticleShapes.createLine(serverLevel, previousBulletPos.f_82479_, previousBulletPos.f_82480_, previousBulletPos.f_82481_,
                x, y, z, intervals, ParticleTypes.f_123797_);

        // tick is counted after its increment, so a lifetime of 120 ends the bullet at the end of
        // its 120th tick.
        if(this.tick >= this.lifetime){
            this.destroy();
        }
    }

    // shoot a ray in a straight line at a given start position in a direction
    private static Entity shootRay(ServerLevel level, double sx, double sy, double sz, Vec3 dir, double range, Player shooter){
        Vec3 startPos = new Vec3(sx, sy, sz);
        // Samples i = 0 to range-1 along dir, each one |dir| further on. Each sample traces a
        // ClipContext against block colliders (fluids ignored) and queries a 1x1x1 box at the
        // traced result.
        for(int i = 0; i < range; i++){

            // check if any entitys are along the ray
            List<LivingEntity> entityList = level.m_6443_(LivingEntity.class,
                    AABB.m_165882_(new Vec3(
                            level.m_45547_(
                                    new ClipContext(startPos,
                                        startPos.m_82549_(
                                                dir.m_82490_(
                                                        i)),
                                        ClipContext.Block.COLLIDER,
                                        ClipContext.Fluid.NONE,
                                        shooter
                                )
                            ).m_82450_().m_7096_(),
                            level.m_45547_(
                                    new ClipContext(startPos,
                                            startPos.m_82549_(
                                                    dir.m_82490_(
                                                            i)),
                                            ClipContext.Block.COLLIDER,
                                            ClipContext.Fluid.NONE,
                                            shooter
                                    )
                            ).m_82450_().m_7098_(),
                            level.m_45547_(
                                    new ClipContext(startPos,
                                            startPos.m_82549_(
                                                    dir.m_82490_(
                                                            i)),
                                            ClipContext.Block.COLLIDER,
                                            ClipContext.Fluid.NONE,
                                            shooter
                                    )
                            ).m_82450_().m_7094_()), 1,1,1),
                    e -> true);

            // if any were found, return the nearest one other than the shooter
            if(!entityList.isEmpty()) {
                // Repeats the same query without the shooter and sorts it by distance to the
                // sample point. If only the shooter was there, the loop moves on to the next one.
                Entity nearestEntity = level.m_6443_(LivingEntity.class,
                                AABB.m_165882_(new Vec3(
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7096_(),
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7098_(),
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7094_()), 1,1,1),
                                e -> e != shooter).stream().sorted(new Object() {
                                    // Orders candidates by distance from the traced sample point.
                                    Comparator<Entity> compareDistOf(double x, double y, double z) {
                                        return Comparator.comparingDouble(entity -> entity.m_20275_(x, y, z));
                                    }
                                }.compareDistOf(
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7096_(),
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7098_(),
                                        level.m_45547_(
                                                new ClipContext(startPos,
                                                        startPos.m_82549_(
                                                                dir.m_82490_(
                                                                        i)),
                                                        ClipContext.Block.COLLIDER,
                                                        ClipContext.Fluid.NONE,
                                                        shooter
                                                )
                                        ).m_82450_().m_7094_()))
                                .findFirst().orElse(null);

                if (nearestEntity != null){
                    return nearestEntity;
                }
            }
        }

        // Nothing other than the shooter was found within range.
        return null;
    }

    // add some inaccuracy to a shooting direction
    // returns a modified direction based on the given direction and inaccuracy
    private static Vec3 calcInaccuracy(Vec3 direction, float inaccuracy){

        // if inaccuracy is 0, then return the original direction
        if(inaccuracy==0){
            // Returns the same vector object, and its length is left unchanged.
            return direction;
        }

        final Vec3 globalUp = new Vec3(0, 1, 0); // 'up' in world coordinates

        Vec3 forward = direction;
        Vec3 right = forward.m_82537_(globalUp);
        right = right.m_82537_(forward).m_82541_();
        right = forward.m_82537_(right);

        Vec3 left = right.m_82548_();

        Vec3 up = forward.m_82537_(globalUp);
        up = up.m_82537_(forward).m_82541_();

        Vec3 down = up.m_82548_();

        // Each offset uses a fresh random fraction in [0, inaccuracy).
        Vec3 rightVec = forward.m_165921_(right, new Random().nextFloat(inaccuracy));
        Vec3 leftVec = forward.m_165921_(left, new Random().nextFloat(inaccuracy));

        // vector directly left or right of player's view, interpolated between the two
        Vec3 horizontalVec = rightVec.m_165921_(leftVec, new Random().nextFloat(1.0f));


        Vec3 upVec = forward.m_165921_(up, new Random().nextFloat(inaccuracy));
        Vec3 downVec = forward.m_165921_(down, new Random().nextFloat(inaccuracy));

        // vector directly above or below player's view, interpolated between the two
        Vec3 verticalVec = upVec.m_165921_(downVec, new Random().nextFloat(1.0f));

        // A random blend of the horizontal and vertical offsets gives a spread in both axes, not
        // just one.
        Vec3 moddedShootVec = horizontalVec.m_165921_(verticalVec, new Random().nextFloat(1.0f));
        return moddedShootVec.m_82541_();
    }
}
