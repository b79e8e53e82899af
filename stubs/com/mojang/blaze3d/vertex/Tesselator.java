// Stand-in for Minecraft 1.20.1's Tesselator.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; } // getInstance
    public BufferBuilder m_85915_() { return builder; } // getBuilder

    // end
    public void m_85914_() {
        // Prints the vertices here instead of uploading and drawing them as Tesselator does.
        if (!builder.isBuilding()) throw new IllegalStateException("Not building!");
        System.out.println("  draw " + builder.mode() + " texture " + RenderSystem.getShaderTexture(0));
        for (BufferBuilder.Vertex v : builder.vertices()) {
            System.out.println("  vertex (" + v.x() + ", " + v.y() + ", " + v.z() + ") uv (" + v.u() + ", " + v.v()
                    + ") colour " + RenderSystem.formatColour(v.r(), v.g(), v.b(), v.a()));
        }
        builder.clear();
    }
}
