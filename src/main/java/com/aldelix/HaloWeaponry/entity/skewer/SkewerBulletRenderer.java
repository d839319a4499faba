/*
 * Draws SkewerBulletEntity with the stock arrow renderer and uses one fixed texture for every
 * instance.
 */
package com.aldelix.HaloWeaponry.entity.skewer;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SkewerBulletRenderer extends ArrowRenderer<SkewerBulletEntity> {
    /**
     * Under the usual resource layout this resolves to
     * assets/haloweaponry/textures/entity/bullets/skewer.png.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("haloweaponry", "textures/entity/bullets/skewer.png");

    public SkewerBulletRenderer(EntityRendererProvider.Context manager) {
        super(manager);
    }

    // Set the texture location
    @Override
    public ResourceLocation m_5478_(SkewerBulletEntity arrow) {
        return TEXTURE;
    }
}
