// Stand-in of Minecraft 1.19.4: a sound to play on the client.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation m_7904_();
}
