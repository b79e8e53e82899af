// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    // Forge's overload
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
            int packedOverlay, ModelData modelData, RenderType renderType) {
        // Prints the block and translation instead of drawing its model as Minecraft does.
        Matrix4f m = poseStack.m_85850_().m_252922_();
        System.out.println("  block " + state + " at translation (" + m.m30() + ", " + m.m31() + ", " + m.m32()
                + ") render type " + renderType);
    }
}
