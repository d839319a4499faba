/*
 * Walks along the player's line of sight in one-block steps and collects the living entities found
 * at each step. At each step, a ClipContext runs against block colliders, ignoring fluids, from a
 * point on the player out to that step's distance. The three coordinates of the resulting location
 * are the centre of a 1 by 1 by 1 box that is queried for LivingEntity. If goThrough is false, the
 * walk stops at the first entity other than the player. Otherwise it keeps all hits up to range
 * steps.
 */
package com.aldelix.HaloWeaponry.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RayCasting {
    /**
     * range is the number of steps, with distance going 1, 2, and so on up to range. A range of 0
     * or less returns an empty list without any query.
     */
    public static List<Entity> getEntities(Player player, int range, boolean goThrough) {
        List<Entity> foundEntities = new ArrayList<>();
        double distance = 1.0D;

        Level level = player.m_9236_();
        // Each step builds the same ClipContext again for every coordinate it needs, so one step
        // runs many clip calls against the level.
        for(int index = 0; index < range; ++index) {
            // This first query accepts every entity, including the player, and only decides
            // whether the second, filtered query is worth running.
            if(!level.m_6443_(LivingEntity.class, AABB.m_165882_(new Vec3(player.f_19853_.m_45547_(
                            new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_
                                    (player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                    ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                        player.f_19853_.m_45547_(
                            new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_
                                    (player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                    ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                        player.f_19853_.m_45547_(
                            new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_
                                    (player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                    ClipContext.Fluid.NONE, player)).m_82450_().m_7094_())
                    , 1.D, 1.D, 1.D), entity -> true).isEmpty())
            {
                // Candidates other than the player are sorted by a per-entity value against the
                // probe point, and only the first is kept.
                Entity foundEntity = level.m_6443_(LivingEntity.class, AABB.m_165882_
                        (new Vec3(player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7094_())
                        , 1.D, 1.D, 1.D), entity -> entity != player).stream().sorted(new Object() {
                            // An anonymous object lets the three coordinate arguments be passed
                            // once to build the comparator. entity.m_20275_ is evaluated against
                            // that point for each candidate.
                            Comparator<Entity> compareDistOf(double x, double y, double z) {
                                return Comparator.comparingDouble(entity -> entity.m_20275_(x, y, z));
                            }
                        }.compareDistOf(player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7096_(),
                                player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7098_(),
                                player.f_19853_.m_45547_(
                                        new ClipContext(player.m_20299_(1F), player.m_20299_(1F).m_82549_(player.m_20252_(1F).m_82490_(distance)), ClipContext.Block.COLLIDER,
                                                ClipContext.Fluid.NONE, player)).m_82450_().m_7094_())
                        ).findFirst().orElse(null);
                // A box holding only the shooter is skipped without ending the search, so the probe
                // keeps stepping past their own box.
                if (foundEntity != null) {
                    // Nothing stops the same entity from being added at consecutive steps when its
                    // body spans several boxes, so with goThrough the list can hold repeats.
                    foundEntities.add(foundEntity);
                    // With goThrough false, the list holds at most one entity.
                    if (!goThrough) return foundEntities;
                }
            }
            // The step stays at one block, so an entity smaller than the gap between box centres
            // can fall between two probes.
            distance += 1.0D;
        }

        return foundEntities; // Return all of the Living Entities Hit.
    }
}
