// Stand-in for Minecraft 1.20.1's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    private RenderSystem() {}
    /**
     * These blend and depth calls do nothing in this stub, while RenderSystem changes the OpenGL
     * state.
     */
    public static void defaultBlendFunc() {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean enabled) {}

    public static void setShader(Supplier<ShaderInstance> supplier) {
        // Only prints here, while RenderSystem makes the supplied shader current.
        ShaderInstance shader = supplier.get();
        System.out.println("  shader " + (shader == null ? "none" : shader.getName()));
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
        System.out.println("  shader colour " + formatColour(shaderColor));
    }

    public static float[] getShaderColor() { return shaderColor; }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
        System.out.println("  shader texture " + unit + " " + texture);
    }

    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }

    public static String formatColour(float... c) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f, %.2f)", c[0], c[1], c[2], c[3]);
    }
}
