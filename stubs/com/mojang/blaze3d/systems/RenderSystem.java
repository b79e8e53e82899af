// Stand-in for Minecraft 1.20.1's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static ShaderInstance shader;
    private static boolean blend;
    private static boolean depthTest = true;
    private static boolean depthMask = true;

    private RenderSystem() {}
    public static void defaultBlendFunc() {}
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }
    public static void depthMask(boolean enabled) { depthMask = enabled; }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
        System.out.println("  shader " + (shader == null ? "none" : shader.getName()));
    }

    public static ShaderInstance getShader() { return shader; }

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

    // "(r, g, b, a)" with 2 decimals, used for every colour this stand-in prints.
    public static String formatColour(float... c) {
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f, %.2f)", c[0], c[1], c[2], c[3]);
    }
}
