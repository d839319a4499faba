// Stand-in of Forge 45: the in-game GUI; rendering runs every registered overlay in order at the GUI-scaled size.
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
    }

    public Minecraft getMinecraft() {
        return f_92986_;
    }

    @Override
    public void m_93030_(PoseStack poseStack, float partialTick) {
        Window window = f_92986_.m_91268_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays())
            overlay.overlay().render(this, poseStack, partialTick, window.m_85445_(), window.m_85446_());
    }
}
