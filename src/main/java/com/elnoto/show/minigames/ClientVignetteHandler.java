/*
 * Draws a client-side coloured screen tint driven by three static fields. showVignette sets the
 * colour, a tick count and an alpha of 0.8, and each client tick at END lowers the count. While
 * ticks remain, a full-screen quad with the vanilla vignette texture is drawn in that colour right
 * after the vanilla vignette overlay. Over the last 10 ticks the alpha fades linearly toward zero.
 * A new call replaces any vignette still showing, since there is no queue.
 */
package com.elnoto.show.minigames;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.elnoto.show.ElnotoShow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = ElnotoShow.MODID, value = Dist.CLIENT)
public class ClientVignetteHandler {

    private static final ResourceLocation VIGNETTE_LOCATION = new ResourceLocation("textures/misc/vignette.png");
    private static int currentColor = 0;
    private static int remainingTicks = 0;
    private static float alpha = 0.0f;

    /**
     * A duration of zero or less shows nothing, because rendering and the countdown both require
     * remainingTicks above zero.
     */
    public static void showVignette(int color, int durationTicks) {
        currentColor = color;
        remainingTicks = durationTicks;
        alpha = 0.8f;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting only in the END phase gives one decrement per client tick, so durationTicks is
        // in ticks: 20 lasts one second.
        if (event.phase == TickEvent.Phase.END && remainingTicks > 0) remainingTicks--;
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Drawing right after the vanilla vignette layer keeps the tint under later HUD layers.
        // Every other overlay event is ignored.
        if (event.getOverlay() != VanillaGuiOverlay.VIGNETTE.type()) return;
        if (remainingTicks <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Fade out logic (last 10 ticks)
        if (remainingTicks < 10) {
            // Example: with 5 ticks left, alpha = 5 / 10 × 0.8 = 0.4. From 10 ticks upward, alpha
            // keeps the 0.8 set by showVignette.
            alpha = (remainingTicks / 10.0f) * 0.8f;
        }

        // Convert RGB int to float
        float r = ((currentColor >> 16) & 0xFF) / 255.0f;
        float g = ((currentColor >> 8) & 0xFF) / 255.0f;
        float b = (currentColor & 0xFF) / 255.0f;

        // Render the vignette using a custom renderer that supports colors
        // We'll use a simple screen quad with the vignette texture
        // Note: Standard vignette texture is grayscale, so multiplying by color tints it.
        renderColoredVignette(event.getGuiGraphics(), r, g, b, alpha);
    }

    private static void renderColoredVignette(GuiGraphics guiGraphics, float r, float g, float b, float alpha) {
        Minecraft mc = Minecraft.m_91087_();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Depth testing and depth writes are turned off so the quad draws over what is already on
        // screen. Blending makes the vertex alpha act as transparency.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.setShaderTexture(0, VIGNETTE_LOCATION);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);

        // Vertices go through the GUI graphics' current pose matrix, so the quad follows any
        // transform applied to the GUI.
        Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();

        // The four corners map texture coordinates 0 to 1 across the quad, stretching the whole
        // vignette texture over the screen. All four corners share the z of -90.
        bufferBuilder.m_252986_(matrix, 0, screenHeight, -90).m_7421_(0.0F, 1.0F).m_85950_(r, g, b, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, screenWidth, screenHeight, -90).m_7421_(1.0F, 1.0F).m_85950_(r, g, b, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, screenWidth, 0, -90).m_7421_(1.0F, 0.0F).m_85950_(r, g, b, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, 0, 0, -90).m_7421_(0.0F, 0.0F).m_85950_(r, g, b, alpha).m_5752_();

        tesselator.m_85914_();

        // Restores depth, blending and the shader colour so overlays drawn afterwards do not
        // inherit this state.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
