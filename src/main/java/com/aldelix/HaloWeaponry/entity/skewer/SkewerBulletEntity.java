/*
 * Defines an arrow-based projectile that deals a fixed 25 to whatever entity it strikes and then
 * removes itself. Flight and collision come from AbstractArrow. This class only overrides a
 * handful of its hooks and adds a getter that returns an item stack.
 */
package com.aldelix.HaloWeaponry.entity.skewer;

import com.aldelix.HaloWeaponry.items.ModItems;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

public class SkewerBulletEntity extends AbstractArrow{

    /**
     * This is the constructor the registered factory in EntityInit uses.
     */
    public SkewerBulletEntity(EntityType<SkewerBulletEntity> entityType, Level world) {
        super(entityType, world);

    }



    public SkewerBulletEntity(EntityType<SkewerBulletEntity> entityType, double x, double y, double z, Level world) {
        super(entityType, x, y, z, world);
    }

    public SkewerBulletEntity(EntityType<SkewerBulletEntity> entityType, LivingEntity shooter, Level world) {
        super(entityType, shooter, world);
    }


    @Override
    protected ItemStack m_7941_() {
        // The projectile discards itself whenever this hook is asked for its stack, and the value
        // returned is a constant from ItemStack.
        this.m_142687_(RemovalReason.DISCARDED);
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_20068_() {
        return false;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        // Damage of 25 goes to the struck entity, with a source built from this projectile and
        // m_19749_. Removal comes before the inherited handling so the projectile cannot hit
        // again, but super still runs afterwards.
        pResult.m_82443_().m_6469_(pResult.m_82443_().m_269291_().m_269418_(this, this.m_19749_()),25f);

        this.m_142687_(RemovalReason.DISCARDED);

        super.m_5790_(pResult);
    }

    @Override
    public void m_8119_() {
        // m_6901_ runs before the inherited logic on every call.
        this.m_6901_();
        super.m_8119_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets clients construct this mod-registered entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public ItemStack getItem() {
        // Returns a fresh SPANKER_ROCKET stack on each call, unlike m_7941_, which returns the
        // constant stack.
        return new ItemStack(ModItems.SPANKER_ROCKET.get());
    }

}
