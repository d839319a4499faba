// Stand-in of Minecraft 1.19.4: item drawing goes to the draw log; an item's model is named "<ns>:item/<path>".
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.DrawLog;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return new BakedModel(new ResourceLocation(key.m_135827_(), "item/" + key.m_135815_()));
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        // Only logs the stack; the game draws the given model.
        DrawLog.add("model", stack);
    }

    public void m_274369_(PoseStack poseStack, ItemStack stack, int x, int y) {
        DrawLog.add("item", stack, x, y);
    }

    /**
     * Draws nothing, unlike the game's count text and durability bar.
     */
    public void m_274364_(PoseStack poseStack, Font font, ItemStack stack, int x, int y, @Nullable String countText) {
    }
}
