// Stand-in of Minecraft 1.19.4: the client's level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean m_5776_() {
        return true;
    }
}
