// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte buffer written by a packet's encoder and read by its decoder.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[32];
    private int writerIndex, readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        if (writerIndex + 4 > data.length) data = Arrays.copyOf(data, data.length * 2 + 4);
        for (int shift = 24; shift >= 0; shift -= 8) data[writerIndex++] = (byte) (value >>> shift);
        return this;
    }

    public int readInt() {
        if (readerIndex + 4 > writerIndex) throw new IndexOutOfBoundsException("No int left to read");
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | (data[readerIndex++] & 0xFF);
        return value;
    }

    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Writes the length as a four-byte int, while Minecraft uses a VarInt.
        writeInt(bytes.length);
        for (byte b : bytes) {
            if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
            data[writerIndex++] = b;
        }
        return this;
    }

    public String readUtf() {
        int length = readInt();
        String text = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Sends the id as text and the count as an int but no tag, while Minecraft's buffer also
        // sends the stack's tag.
        writeUtf(stack.m_41619_() ? "" : stack.m_41720_().toString());
        return writeInt(stack.getCount());
    }

    public ItemStack m_130267_() {
        String id = readUtf();
        int count = readInt();
        return id.isEmpty() ? ItemStack.f_41583_ : new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }
}
