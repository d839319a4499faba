// Stand-in of Minecraft 1.19.4: a plain sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final float volume;
    private final float pitch;

    /**
     * Keeps only location, volume and pitch; the game's also holds source and attenuation.
     */
    public SimpleSoundInstance(ResourceLocation location, float volume, float pitch) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.m_203334_().m_11660_(), 0.25F, pitch);
    }

    @Override
    public ResourceLocation m_7904_() {
        return location;
    }
}
