// Stand-in for Minecraft 1.20.1's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    record Vertex(float x, float y, float z, float u, float v, float r, float g, float b, float a) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private VertexFormat.Mode mode;
    private boolean building;
    private final Vector3f pos = new Vector3f();
    private float u, v, r = 1f, g = 1f, b = 1f, a = 1f;

    // begin
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // The format argument is ignored here, while Minecraft's BufferBuilder lays its vertex
        // bytes out by it.
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.mode = mode;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, pos);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u; this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        this.r = r; this.g = g; this.b = b; this.a = a;
        return this;
    }

    @Override
    public void m_5752_() {
        if (!building) throw new IllegalStateException("Not building!");
        vertices.add(new Vertex(pos.x, pos.y, pos.z, u, v, r, g, b, a));
    }

    boolean isBuilding() { return building; }
    VertexFormat.Mode mode() { return mode; }
    List<Vertex> vertices() { return vertices; }

    void clear() {
        building = false;
        vertices.clear();
    }
}
