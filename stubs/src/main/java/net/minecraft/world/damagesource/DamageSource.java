// Stand-in of Minecraft 1.19.4: what dealt a hit, and who is credited with it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    public String m_19385_() {
        return msgId;
    }

    public @Nullable Entity m_7639_() {
        return causingEntity;
    }
}
