// Stand-in of Minecraft 1.19.4: a widget with a box; a left click inside an active, visible widget plays the click sound and presses it.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public abstract class AbstractWidget extends GuiComponent implements Renderable, GuiEventListener {
    /**
     * The box is fixed at construction in this stub, while Minecraft widgets can be moved.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public Component m_6035_() {
        return message;
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // Logs the box and text instead of drawing, and keeps no hover state as Minecraft does.
        if (f_93624_) DrawLog.add("widget", message.getString(), x, y, width, height);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0) return false;
        if (mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        m_5716_(mouseX, mouseY);
        return true;
    }

    public abstract void m_5716_(double mouseX, double mouseY);
}
