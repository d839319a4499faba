/*
 * Bullet item with default properties, registered as spanker_rocket in ModItems.
 */
package com.aldelix.HaloWeaponry.items.bullets;

import com.aldelix.HaloWeaponry.items.Bullet;

public class SpankerRocket extends Bullet {
    public SpankerRocket() {
        super(new Properties());
    }
}
