// Stand-in of Minecraft 1.19.4: receives vertices.
package com.mojang.blaze3d.vertex;

/**
 * This stub declares only four of Minecraft's vertex calls.
 */
public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v);

    void m_5752_();
}
