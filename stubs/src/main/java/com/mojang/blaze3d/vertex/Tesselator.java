// Stand-in of Minecraft 1.19.4: ending a batch puts its vertices in the draw log, with the format as subject.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.DrawLog;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        double[] values = builder.vertices.stream().flatMapToDouble(java.util.Arrays::stream).toArray();
        DrawLog.add("vertices", builder.format, values);
        builder.vertices.clear();
    }
}
