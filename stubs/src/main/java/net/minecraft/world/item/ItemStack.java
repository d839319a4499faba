// Stand-in of Minecraft 1.19.4: a count of one item with an optional tag. Like the game's, it has no equals.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        // As in the game, a stack of a damageable item starts with a Damage tag.
        if (this.item != null && this.item.m_41462_() > 0) m_41784_().m_128405_("Damage", 0);
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        ItemStack split = m_41777_();
        split.m_41764_(taken);
        m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    public @Nullable CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        // The game also rewrites Damage for damageable items here, so a null tag regains one; the
        // stub does not.
        this.tag = tag;
    }

    public Component m_41786_() {
        // Ignores a custom name in the tag, which the game's hover name shows first.
        return m_41720_().m_7626_(this);
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && Objects.equals(a.tag, b.tag);
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, damage also applies on the client and Unbreaking never spares it.
        if (m_41720_().m_41462_() <= 0 || (entity instanceof Player player && player.m_7500_())) return;
        int damage = m_41784_().m_128451_("Damage") + amount;
        m_41784_().m_128405_("Damage", damage);
        if (damage >= m_41720_().m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41784_().m_128405_("Damage", 0);
        }
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    /** Forge: the held item's swing hook. */
    public boolean onEntitySwing(LivingEntity entity) {
        return m_41720_().onEntitySwing(this, entity);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
