// Stand-in for Minecraft 1.20.1's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    @Override public String toString() { return name; }

    public enum Mode { QUADS, TRIANGLES, LINES }
}
