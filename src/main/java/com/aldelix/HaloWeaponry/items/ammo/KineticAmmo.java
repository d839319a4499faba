/*
 * Ammo item with default properties, registered as kinetic_ammo in ModItems.
 */
package com.aldelix.HaloWeaponry.items.ammo;

import com.aldelix.HaloWeaponry.items.Ammo;

public class KineticAmmo extends Ammo{

    public KineticAmmo() {
        super(new Properties());
    }
}
