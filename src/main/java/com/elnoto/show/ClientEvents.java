/*
 * Holds the client-only rendering hooks. The outer class listens on the mod bus and ties the
 * spawner entity type to a renderer that draws a single block in place of a model. The nested
 * class listens on the Forge bus and tints living entities that carry one of the five custom
 * effects. It sets a shared shader color and blending before each entity is drawn, then restores
 * them afterwards.
 */
package com.elnoto.show;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "webonesshow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer is built per context through its constructor reference; without this
        // registration the entity type has no renderer.
        event.registerEntityRenderer(ElnotoShow.CUSTOM_SPAWNER.get(), CustomSpawnerRenderer::new);
    }

    public static class CustomSpawnerRenderer extends EntityRenderer<CustomSpawnerEntity> {
        public CustomSpawnerRenderer(EntityRendererProvider.Context context) {
            super(context);
        }

        @Override
        public void m_7392_(CustomSpawnerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
            // The push here and the pop below bracket the translation, so the shift does not leak
            // into later drawing or into the parent call.
            poseStack.m_85836_();
            // Centramos el bloque simple en la entidad (0,0,0 es la esquina inferior, restamos 0.5 para el centro)
            poseStack.m_85837_(-0.5, 0.0, -0.5);
            
            // The block state drawn is fixed, so every spawner entity looks the same whatever its
            // settings.
            BlockRenderDispatcher dispatcher = Minecraft.m_91087_().m_91289_();
            // Renderizar un bloque completo en la posición de la entidad
            dispatcher.renderSingleBlock(Blocks.f_50085_.m_49966_(), poseStack, buffer, packedLight, OverlayTexture.f_118083_, ModelData.EMPTY, RenderType.m_110463_());
            
            poseStack.m_85849_();
            // The parent is called after the pose has been popped, so it works from the entity's
            // untranslated position.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }

        @Override
        public ResourceLocation m_5478_(CustomSpawnerEntity entity) {
            // This points at the block texture atlas, matching the block drawn above.
            return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
        }
    }

    @Mod.EventBusSubscriber(modid = "webonesshow", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeClientEvents {
        
        @SubscribeEvent
        public static void onPreRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
            LivingEntity entity = event.getEntity();
            
            // These are the defaults: white at 60% alpha, which are only applied when an effect
            // matches.
            boolean hasEffect = false;
            float r = 1.0f, g = 1.0f, b = 1.0f;
            float a = 0.6f; // 60% opacidad

            // Mapeo de efectos a colores vibrantes
            if (entity.m_21023_(ElnotoShow.INVULNERABLE_ROJO.get())) {
                r = 1.0f; g = 0.3f; b = 0.4f; hasEffect = true;
            } else if (entity.m_21023_(ElnotoShow.INVULNERABLE_ROSA.get())) {
                r = 1.0f; g = 0.4f; b = 0.8f; hasEffect = true;
            } else if (entity.m_21023_(ElnotoShow.INVULNERABLE_VERDE.get())) {
                r = 0.2f; g = 1.0f; b = 0.2f; hasEffect = true;
            } else if (entity.m_21023_(ElnotoShow.INVULNERABLE_AQUA.get())) {
                r = 0.2f; g = 0.8f; b = 1.0f; hasEffect = true;
            } else if (entity.m_21023_(ElnotoShow.INVULNERABLE_WEBON.get())) {
                // Efecto Arcoiris (Ciclo de Hue)
                long time = System.currentTimeMillis();
                // The hue cycles through 0 to 1 every 2000 ms. A clock value ending in 500 ms
                // gives 0.25.
                float hue = (time % 2000) / 2000.0f; // 2 segundos por ciclo
                int color = java.awt.Color.HSBtoRGB(hue, 1.0f, 1.0f);
                // HSBtoRGB packs the channels into an int, and each shift and mask pulls out one
                // byte. For example, 0xFF8000 gives r = 1.0, g = 128/255 ≈ 0.50 and b = 0.
                r = ((color >> 16) & 0xFF) / 255.0f;
                g = ((color >> 8) & 0xFF) / 255.0f;
                b = (color & 0xFF) / 255.0f;
                hasEffect = true;
            }

            // Blend and color are global render state, so they stay set until the post handler
            // resets them.
            if (hasEffect) {
                com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
                com.mojang.blaze3d.systems.RenderSystem.setShaderColor(r, g, b, a);
            }
        }

        @SubscribeEvent
        public static void onPostRenderLiving(RenderLivingEvent.Post<?, ?> event) {
            // This reset runs after every living entity, tinted or not, so one tinted entity
            // cannot colour the rest of the frame.
            com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            com.mojang.blaze3d.systems.RenderSystem.disableBlend();
        }
    }
}
