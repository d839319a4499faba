// Stand-in of Minecraft 1.19.4: the in-game GUI; Forge's ForgeGui renders the overlays.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

    public void m_93030_(PoseStack poseStack, float partialTick) {
    }
}
