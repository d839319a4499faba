// Stand-in of Minecraft 1.19.4: an item's model, named by its model location (no geometry in the stand-in).
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation location) {
}
