// Stand-in for Minecraft 1.20.1's VertexConsumer.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z); // vertex

    VertexConsumer m_7421_(float u, float v); // uv

    VertexConsumer m_85950_(float r, float g, float b, float a); // color

    void m_5752_(); // endVertex
}
