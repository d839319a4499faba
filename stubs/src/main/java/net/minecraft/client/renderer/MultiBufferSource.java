// Stand-in of Minecraft 1.19.4: where models put their vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void m_109911_() {
        }
    }
}
