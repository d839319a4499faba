// Stand-in of Minecraft 1.19.4: something that takes mouse and key input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
