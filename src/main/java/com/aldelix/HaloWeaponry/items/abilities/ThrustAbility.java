/*
 * Ability named thrust that multiplies the player's current x and z velocity by ten and keeps y,
 * so a horizontal speed of 0.2 becomes 2.0.
 */
package com.aldelix.HaloWeaponry.items.abilities;

import com.aldelix.HaloWeaponry.items.Ability;

import net.minecraft.world.entity.player.Player;

public class ThrustAbility extends Ability {
    public ThrustAbility(Properties pProperties) {
        super(pProperties, "thrust");
    }

    @Override
    public void useAbility(Player player) {
        player.m_20256_(player.m_20184_().m_82542_(10 , 1, 10));
        super.useAbility(player);
    }
}
