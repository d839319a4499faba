// Stand-in of Forge 45: fired on the mod bus; adds in-game GUI overlays under the active mod's namespace.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.register(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
    }
}
