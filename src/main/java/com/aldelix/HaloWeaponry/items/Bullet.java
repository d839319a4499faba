/*
 * Plain item type for projectiles, adding no behaviour beyond Item.
 */
package com.aldelix.HaloWeaponry.items;

import net.minecraft.world.item.Item;

public class Bullet extends Item {
    public Bullet(Properties pProperties) {
        super(pProperties);
    }
}
