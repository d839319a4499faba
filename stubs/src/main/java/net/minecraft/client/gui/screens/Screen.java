// Stand-in of Minecraft 1.19.4: a screen with widgets; init(minecraft, width, height) sets the size and calls init().
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public abstract class Screen extends GuiComponent implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        children.clear();
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public List<? extends GuiEventListener> m_6702_() {
        return Collections.unmodifiableList(children);
    }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : renderables) renderable.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }

    public void m_7333_(PoseStack poseStack) {
        DrawLog.add("background", null, 0, 0, f_96543_, f_96544_);
    }

    protected void m_6057_(PoseStack poseStack, ItemStack stack, int x, int y) {
        // Logs only the item's name, where Minecraft shows the item's full tooltip lines.
        DrawLog.add("tooltip", stack.m_41786_().getString(), x, y);
    }

    public void m_96602_(PoseStack poseStack, Component text, int x, int y) {
        DrawLog.add("tooltip", text.getString(), x, y);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A child that takes the click does not become focused or start a drag here, unlike
        // Minecraft.
        for (GuiEventListener child : List.copyOf(children))
            if (child.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Escape (256) is handled in this stub, with no close-on-Escape check, Tab navigation
        // or passing keys to a focused child as in Minecraft.
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_7861_() {
    }

    public static boolean m_96638_() {
        return com.mojang.blaze3d.platform.InputConstants.m_84830_(0L, 340) || com.mojang.blaze3d.platform.InputConstants.m_84830_(0L, 344);
    }
}
