// Stand-in for Minecraft 1.20.1's GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public static ShaderInstance m_172820_() { return POSITION_TEX_COLOR; } // getPositionTexColorShader

    // displayItemActivation
    public void m_109113_(ItemStack stack) {
        // Prints instead of starting the on-screen item animation that GameRenderer shows.
        System.out.println("[client " + clientName() + "] item activation " + stack.m_41720_());
    }

    // The host's frame: calls the mod the way Minecraft's renderer does, printing what is drawn.
    @SuppressWarnings("unchecked")
    public void renderFrame() {
        System.out.println("[client " + clientName() + "] frame");
        if (minecraft.f_91073_ != null) {
            for (Entity entity : minecraft.f_91073_.m_104735_()) {
                if (!(entity instanceof LivingEntity living)) continue;
                System.out.println("  entity " + living.getType() + " #" + living.m_19879_());
                RenderLivingEvent.Pre<LivingEntity, ?> pre = new RenderLivingEvent.Pre<>(living);
                MinecraftForge.EVENT_BUS.post(pre);
                if (pre.isCanceled()) continue;
                System.out.println("  drawn with colour " + RenderSystem.formatColour(RenderSystem.getShaderColor()));
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(living));
            }
            MultiBufferSource buffer = new MultiBufferSource.BufferSource();
            // Renderers run in a pass separate from the RenderLivingEvent posts, while in
            // Minecraft the living-entity renderer posts that event from inside its own render
            // call.
            for (Entity entity : minecraft.f_91073_.m_104735_()) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) EntityRenderers.rendererFor(entity.getType());
                if (renderer != null) renderer.m_7392_(entity, 0f, 1f, new PoseStack(), buffer, 15728880);
            }
        }
        GuiGraphics guiGraphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, VanillaGuiOverlay.VIGNETTE.type()));
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(guiGraphics, VanillaGuiOverlay.HOTBAR.type()));
    }

    private String clientName() {
        return minecraft.f_91074_ == null ? "?" : minecraft.f_91074_.m_7755_().getString();
    }
}
