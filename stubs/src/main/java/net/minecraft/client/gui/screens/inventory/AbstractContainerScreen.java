// Stand-in of Minecraft 1.19.4: a screen over a menu; draws its background, widgets and slot items, and sends a
// shift-click on a slot to the server as a quick move.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97735_;
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    public T m_6262_() {
        return f_97732_;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_86412_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
        for (Slot slot : f_97732_.f_38839_)
            if (slot.m_6657_()) DrawLog.add("item", slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
        // Minecraft translates the pose stack to the image's left and top before drawing labels,
        // so labels use relative coordinates there but not here.
        m_7027_(poseStack, mouseX, mouseY);
    }

    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        Slot slot = findSlot(mouseX, mouseY);
        if (slot != null && slot.m_6657_()) m_6057_(poseStack, slot.m_7993_(), mouseX, mouseY);
    }

    protected void m_181908_() {
    }

    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_;
            double y = mouseY - f_97736_ - slot.f_40221_;
            // A 16-pixel square, while Minecraft's hover test adds one pixel on each side (18 in
            // all).
            if (x >= 0 && y >= 0 && x < 16 && y < 16) return slot;
        }
        return null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot slot = findSlot(mouseX, mouseY);
        // Only shift-clicks are handled, and only on the server's menu, while Minecraft also
        // handles plain picks, drags and throws.
        if (slot == null || !m_96638_()) return false;
        int index = slot.f_40219_;
        f_96541_.f_91074_.connection.toServer(player -> player.f_36096_.m_150399_(index, button, ClickType.QUICK_MOVE, player));
        return true;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
    }

    @Override
    public void m_7861_() {
        if (f_96541_.f_91074_ != null) f_97732_.m_6877_(f_96541_.f_91074_);
    }
}
