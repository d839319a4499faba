// Stand-in of Forge 45: the registered overlays, in registration order.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    /**
     * Lists only the overlays added through register, in the order they were added; Forge's list
     * also holds the vanilla layers.
     */
    public static List<NamedGuiOverlay> getOverlays() {
        return Collections.unmodifiableList(OVERLAYS);
    }

    public static void register(ResourceLocation id, IGuiOverlay overlay) {
        if (OVERLAYS.stream().anyMatch(o -> o.id().equals(id))) throw new IllegalStateException("Overlay already registered: " + id);
        OVERLAYS.add(new NamedGuiOverlay(id, overlay));
    }
}
