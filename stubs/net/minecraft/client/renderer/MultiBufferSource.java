// Stand-in for Minecraft 1.20.1's MultiBufferSource.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    // The one source the stand-in frame hands to renderers; nothing is buffered.
    final class BufferSource implements MultiBufferSource {
        public BufferSource() {}
    }
}
