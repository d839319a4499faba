// Stand-in of Minecraft 1.19.4: block materials; air is the one that rays pass through.
package net.minecraft.world.level.material;

public final class Material {
    public static final Material f_76296_ = new Material();
    public static final Material f_76278_ = new Material();
    public static final Material f_76279_ = new Material();
}
