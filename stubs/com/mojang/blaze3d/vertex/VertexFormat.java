// Stand-in for Minecraft 1.20.1's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    /**
     * Ignores the name; Minecraft's class holds vertex elements.
     */
    public VertexFormat(String name) {}

    public enum Mode { QUADS }
}
