/*
 * Plain item type for ammunition, adding no behaviour beyond Item.
 */
package com.aldelix.HaloWeaponry.items;

import net.minecraft.world.item.Item;

public class Ammo extends Item {



    public Ammo(Properties pProperties) {
        super(pProperties);
    }
}
