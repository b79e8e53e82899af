// Stand-in for Minecraft 1.20.1's MultiBufferSource.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    final class BufferSource implements MultiBufferSource {}
}
