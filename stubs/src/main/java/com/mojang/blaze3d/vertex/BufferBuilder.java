// Stand-in of Minecraft 1.19.4: collects the vertices of one batch.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    final List<double[]> vertices = new ArrayList<>();
    VertexFormat format;
    private double[] current;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.format = format;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        current = new double[] {x, y, z};
        return this;
    }

    /**
     * Colour is dropped in this stub; the game writes it into the vertex.
     */
    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current);
    }
}
