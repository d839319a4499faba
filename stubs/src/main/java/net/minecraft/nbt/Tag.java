// Stand-in of Minecraft 1.19.4: an NBT value; the binary form is the game's (type id, payload).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte m_7060_();

    void m_6434_(DataOutput output) throws IOException;

    Tag m_6426_();
}
