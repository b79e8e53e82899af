// Stand-in for Minecraft 1.20.1's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85819_ = new VertexFormat("position_tex_color"); // POSITION_TEX_COLOR
}
