// Stand-in of Minecraft 1.19.4 with Forge 45's conflict context: a named key with its held state and queued clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final String category;
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        this.key = type.m_84895_(keyCode);
        this.category = category;
        ALL.add(this);
    }

    /** Sets every mapping of the key down or up. */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.isDown = down;
    }

    /** Queues a click on every mapping of the key. */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) if (mapping.key == key) mapping.clickCount++;
    }

    public boolean m_90857_() {
        return isDown && keyConflictContext.isActive();
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }
}
