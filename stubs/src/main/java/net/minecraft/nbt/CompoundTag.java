// Stand-in of Minecraft 1.19.4: named NBT values; missing or mistyped keys read as 0, "" or empty.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    public void m_128385_(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    public void m_128408_(String key, List<Integer> value) {
        m_128385_(key, value.stream().mapToInt(Integer::intValue).toArray());
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public int m_128451_(String key) {
        // Only an IntTag counts; the game reads any numeric tag as an int.
        return tags.get(key) instanceof IntTag t ? t.m_7047_() : 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag t ? t.value() : "";
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof IntArrayTag t ? t.m_128648_() : new int[0];
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            output.writeByte(entry.getValue().m_7060_());
            output.writeUTF(entry.getKey());
            entry.getValue().m_6434_(output);
        }
        output.writeByte(0);
    }

    /** Reads a compound's payload, as written by m_6434_. */
    public static CompoundTag read(DataInput input) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = input.readByte(); type != 0; type = input.readByte()) {
            String key = input.readUTF();
            tag.tags.put(key, switch (type) {
                case 3 -> IntTag.m_128679_(input.readInt());
                case 8 -> StringTag.m_129297_(input.readUTF());
                // No nesting or size limit, unlike the game's NbtAccounter.
                case 10 -> read(input);
                case 11 -> {
                    int[] data = new int[input.readInt()];
                    for (int i = 0; i < data.length; i++) data[i] = input.readInt();
                    yield new IntArrayTag(data);
                }
                // Other types fail here; the game also reads bytes, longs, lists and the rest.
                default -> throw new IOException("Unknown NBT type " + type);
            });
        }
        return tag;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Java map form; the game prints SNBT such as {a:1}.
        return tags.toString();
    }
}
