/*
 * Holds the client's latest shield count, written by set and read each frame by
 * SpartanShieldOverlay.
 */
package com.aldelix.HaloWeaponry.spartan_shield;

public class ClientShieldsData {
    private static int playerShields;

    public static void set(int shields) {
        playerShields = shields;
    }

    public static int getPlayerShields() {
        return playerShields;
    }
}
