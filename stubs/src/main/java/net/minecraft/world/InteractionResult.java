// Stand-in of Minecraft 1.19.4: the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
