// Stand-in of Minecraft 1.19.4: a stack of transforms on JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_252880_(float x, float y, float z) {
        m_85850_().pose.translate(x, y, z);
    }

    /**
     * Only the position matrix is scaled in this stub, while Minecraft's PoseStack also adjusts
     * the normal matrix for negative or non-uniform scales.
     */
    public void m_85841_(float x, float y, float z) {
        m_85850_().pose.scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        m_85850_().pose.rotate(rotation);
        m_85850_().normal.rotate(rotation);
    }

    public void m_85836_() {
        Pose last = m_85850_();
        poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void m_85849_() {
        poseStack.removeLast();
    }

    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
