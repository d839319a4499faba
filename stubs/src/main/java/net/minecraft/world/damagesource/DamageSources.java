// Stand-in of Minecraft 1.19.4: the damage sources the mod makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource m_269264_() {
        return new DamageSource("generic", null);
    }

    /**
     * The arrow is dropped, whereas the game keeps it as the direct entity of the hit.
     */
    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return new DamageSource("arrow", owner);
    }
}
