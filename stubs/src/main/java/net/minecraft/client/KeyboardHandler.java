// Stand-in of Minecraft 1.19.4 with Forge 45's input event: a key action goes to the open screen, or sets the
// key's mappings down (and queues a click) or up; then InputEvent.Key is posted on the FORGE bus.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** action: 1 press, 0 release. */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        InputConstants.setDown(key, action != 0);
        InputConstants.Key mapped = InputConstants.Type.KEYSYM.m_84895_(key);
        if (minecraft.f_91080_ != null) {
            if (action == 1) minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
            else KeyMapping.m_90837_(mapped, false);
        } else if (action == 0) {
            KeyMapping.m_90837_(mapped, false);
        } else {
            KeyMapping.m_90837_(mapped, true);
            KeyMapping.m_90835_(mapped);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
