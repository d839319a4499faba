// Stand-in of Minecraft 1.19.4 with Forge 45's capabilities: position, rotation, motion, removal and attached capabilities.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Entity implements ICapabilityProvider {
    private final EntityType<?> type;
    public Level f_19853_;
    public int f_19797_;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private Map<ResourceLocation, ICapabilityProvider> capabilities = Map.of();
    private boolean capabilitiesValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public void m_8119_() {
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** No teams in the stand-in, so nothing is allied. */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public DamageSources m_269291_() {
        return f_19853_.m_269111_();
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        throw new UnsupportedOperationException("stand-in: entity spawn packets are not sent");
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_20068_() {
        return false;
    }

    /**
     * Only the coordinates are stored; the game also moves the stored bounding box, and here
     * m_20191_ derives the box from the type's size on each call instead.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public int m_146903_() {
        return Mth.m_14107_(x);
    }

    public int m_146904_() {
        return Mth.m_14107_(y);
    }

    public int m_146907_() {
        return Mth.m_14107_(z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    protected float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    /**
     * partialTick is ignored and the current position is used; the game interpolates between the
     * previous and current tick's position.
     */
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20156_() {
        return m_20252_(1.0F);
    }

    /** The look vector from pitch (xRot) and yaw (yRot), as the game computes it. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here, while the game interpolates pitch and yaw between ticks;
        // the formula itself matches the game's.
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        float cosPitch = (float) Math.cos(pitch);
        float sinPitch = (float) Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public AABB m_20191_() {
        double halfWidth = type.m_20678_() / 2.0;
        return new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + type.m_20679_(), z + halfWidth);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * The source is always NEUTRAL and silent entities still play; the game skips silent entities
     * and uses each entity's own sound source, such as PLAYERS for players.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        f_19853_.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (!capabilitiesValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> result = provider.getCapability(cap, side);
            if (result.isPresent()) return result;
        }
        return LazyOptional.empty();
    }

    /** Switches the capabilities off: until reviveCaps, getCapability gives an empty LazyOptional. */
    public void invalidateCaps() {
        capabilitiesValid = false;
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    /** Saves the attached capabilities under ForgeCaps, as Forge does. */
    @SuppressWarnings("unchecked")
    public CompoundTag m_20240_(CompoundTag tag) {
        // Only capabilities are written; position, motion, rotation and the rest of the game's
        // saved entity data are not.
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) caps.m_128365_(key.toString(), ((INBTSerializable<Tag>) serializable).serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void m_20258_(CompoundTag tag) {
        // Only capability data is read back; the game also restores position, motion and rotation.
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && caps.m_128441_(key.toString()))
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(caps.m_128469_(key.toString()));
        });
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED
    }
}
