// Stand-in of Minecraft 1.19.4: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    NEUTRAL,
    PLAYERS
}
