// Stand-in of Minecraft 1.19.4: packed light coordinates.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int f_173040_ = 15728880;
}
