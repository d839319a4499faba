// Stand-in of Minecraft 1.19.4 with Forge 45's hooks: health, the hurt rule with its 10-tick immunity, equipment and item use.
package net.minecraft.world.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private float health = 20.0F;
    /** The amount of the last hit that counted (protected in the game; public here so runs can read it). */
    public float f_20898_;
    public int f_19802_;
    private DamageSource lastDamageSource;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float m_21223_() {
        return health;
    }

    /**
     * Fixed at 20, where the game reads the max-health attribute.
     */
    public float m_21233_() {
        return 20.0F;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    public @Nullable DamageSource m_21225_() {
        return lastDamageSource;
    }

    public boolean m_6673_(DamageSource source) {
        return false;
    }

    /** Forge's LivingAttackEvent comes first; then the game's rule: within 10 ticks of a hit only a larger hit counts, by the difference. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || f_19853_.m_5776_() || m_21224_()) return false;
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            // The raw amount comes off health: no armor, absorption or knockback is applied, and
            // nothing dies, unlike in the game.
            m_21153_(health - (amount - f_20898_));
        } else {
            f_19802_ = 20;
            m_21153_(health - amount);
        }
        f_20898_ = amount;
        lastDamageSource = source;
        return true;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        (slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems : armorItems).set(slot.m_20749_(), stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public boolean m_21055_(Item item) {
        return m_21120_(InteractionHand.MAIN_HAND).m_150930_(item) || m_21120_(InteractionHand.OFF_HAND).m_150930_(item);
    }

    public void m_21190_(InteractionHand hand) {
        // This throws, where the game broadcasts the break to nearby players.
        throw new UnsupportedOperationException("stand-in: no item-break effect is sent");
    }

    /** As Forge has it: an item whose use duration is 0 or less is not used. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        int duration = stack.m_41779_();
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public void m_21253_() {
        if (!useItem.m_41619_()) useItem.m_41674_(f_19853_, this, useItemRemaining);
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Forge's swing hook: the held item may act on the swing. */
    public void m_6674_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_()) stack.onEntitySwing(this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (!m_6117_()) return;
        // Compared by identity; the game compares by item and then takes the held stack.
        if (m_21120_(usedHand) != useItem) {
            m_5810_();
            return;
        }
        if (useItemRemaining > 0) useItem.m_41720_().onUsingTick(useItem, this, useItemRemaining);
        // When the count reaches zero the use only stops here; the game finishes it and gives the
        // item's use result.
        if (--useItemRemaining <= 0) m_5810_();
    }
}
