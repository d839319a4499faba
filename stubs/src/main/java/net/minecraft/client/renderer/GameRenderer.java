// Stand-in of Minecraft 1.19.4: the game renderer's hand flag and its GUI shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private boolean renderHand = true;

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    public void m_172736_(boolean renderHand) {
        this.renderHand = renderHand;
    }

    /** Host side: whether the first-person hand is drawn. */
    public boolean isRenderHand() {
        return renderHand;
    }
}
