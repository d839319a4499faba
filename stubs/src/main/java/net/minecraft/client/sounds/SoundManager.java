// Stand-in of Minecraft 1.19.4: plays nothing; keeps what it was asked to play.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** Host side: every sound played, in order. */
    public final List<SoundInstance> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
    }
}
