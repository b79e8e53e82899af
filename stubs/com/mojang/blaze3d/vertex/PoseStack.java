// Stand-in for Minecraft 1.20.1's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f())); }

    // pushPose
    public void m_85836_() {
        stack.push(new Pose(new Matrix4f(stack.peek().pose)));
        System.out.println("  push");
    }

    // translate
    public void m_85837_(double x, double y, double z) {
        stack.peek().pose.translate((float) x, (float) y, (float) z);
        System.out.println("  translate (" + x + ", " + y + ", " + z + ")");
    }

    // popPose
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("PoseStack popped past its base");
        stack.pop();
        System.out.println("  pop");
    }

    public Pose m_85850_() { return stack.peek(); } // last

    public static final class Pose {
        /**
         * Holds only the position matrix here, while Minecraft's Pose also carries a normal
         * matrix.
         */
        private final Matrix4f pose;

        Pose(Matrix4f pose) { this.pose = pose; }
        public Matrix4f m_252922_() { return pose; } // pose
    }
}
