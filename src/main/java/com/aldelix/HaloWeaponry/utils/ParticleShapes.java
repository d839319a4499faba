/*
 * Draws particle shapes in a ServerLevel by computing points and calling the level once per point
 * with the given particle. Straight lines come in two overloads, for DustParticleOptions and for
 * SimpleParticleType, which share the same interpolation. Circles lie in a horizontal plane around
 * a centre.
 */
package com.aldelix.HaloWeaponry.utils;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;

public class ParticleShapes {
    public static void createLine(ServerLevel serverLevel, double x1, double y1, double z1, double x2, double y2, double z2, int intervals, DustParticleOptions particle){
        // The step is t = i / intervals, and each point is p1*(1-t) + p2*t, computed partly in
        // float. For intervals = 4, t is 0.25, 0.5, 0.75 and 1, so the start point is skipped but
        // the end point is drawn. With intervals of 0 or less, no point is drawn.
        for(int i = 1; i <= intervals; ++i) {
            serverLevel.m_8767_(particle, x1 * (1f - i * (1f / intervals)) + x2 * ((1f / intervals) * i), y1 * (1f - i * (1f / intervals)) + y2 * ((1f / intervals) * i), z1 * (1f - i * (1f / intervals)) + z2 * ((1f / intervals) * i), 1, 0, 0, 0, 0);
        }
    }
    public static void createLine(ServerLevel serverLevel, double x1, double y1, double z1, double x2, double y2, double z2, int intervals, SimpleParticleType particle){
        for(int i = 1; i <= intervals; ++i) {
            serverLevel.m_8767_(particle, x1 * (1f - i * (1f / intervals)) + x2 * ((1f / intervals) * i), y1 * (1f - i * (1f / intervals)) + y2 * ((1f / intervals) * i), z1 * (1f - i * (1f / intervals)) + z2 * ((1f / intervals) * i), 1, 0, 0, 0, 0);
        }
    }
    public static void createCircle(ServerLevel serverLevel, int numOfPoints, double x, double y, double z, double radius, SimpleParticleType particle) {
        // Evenly spaced points around the circle, each drawn twice at two heights
        for(int i = 1; i <= numOfPoints; ++i) {
            // The angle is 360*i/numOfPoints degrees, so with 4 points at radius 2 it gives 90,
            // 180, 270 and 360. These put points at z-2, x-2, z+2 and x+2 from the centre, and 360
            // lands where 0 would. pointY holds the z coordinate.
            double pointX = x + radius * Math.cos(Math.toRadians( (float) (360 * i) / numOfPoints));
            double pointY = z - radius * Math.sin(Math.toRadians( (float) (360 * i) / numOfPoints));
            serverLevel.m_8767_(particle, pointX, y, pointY, 1, 0, 0, 0, 0);
            serverLevel.m_8767_(particle, pointX, y + 0.3, pointY, 1, 0, 0, 0, 0);
        }
    }
}
