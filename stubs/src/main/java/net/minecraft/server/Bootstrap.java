// Stand-in of Minecraft 1.19.4: fills the vanilla registries before mods load.
package net.minecraft.server;

import java.util.Objects;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    public static void m_135870_() {
        // Reading one entry of each class runs its static registrations.
        Objects.requireNonNull(Blocks.f_50016_);
        Objects.requireNonNull(Items.f_41852_);
        Objects.requireNonNull(EntityType.f_20532_);
    }
}
