// Stand-in of Minecraft 1.19.4: an int NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Prints as IntTag[value=1]; the game prints 1.
 */
public record IntTag(int value) implements Tag {
    public static IntTag m_128679_(int value) {
        return new IntTag(value);
    }

    public int m_7047_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        output.writeInt(value);
    }

    @Override
    public Tag m_6426_() {
        return this;
    }
}
