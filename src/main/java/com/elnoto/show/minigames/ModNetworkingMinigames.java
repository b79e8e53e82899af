/*
 * Sets up a Forge SimpleChannel with one message type that carries a color and a duration in ticks
 * from the server to a single player, whose handler passes both values to
 * ClientVignetteHandler.showVignette. register must run before sendVignettePacket so the message
 * class has an id on the channel; encode writes the two ints in the same order that decode reads
 * them back.
 */
package com.elnoto.show.minigames;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworkingMinigames {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server must both report exactly PROTOCOL_VERSION for a connection to accept this
     * channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("webonesshow", "minigames"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    public static void register() {
        // Ids come from packetId in call order, so both sides must register messages in the same
        // sequence for VignettePacket to get the same id 0 on each.
        INSTANCE.registerMessage(packetId++, VignettePacket.class, VignettePacket::encode, VignettePacket::decode, VignettePacket::handle);
    }

    public static void sendVignettePacket(ServerPlayer player, int color, int durationTicks) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new VignettePacket(color, durationTicks));
    }

    public static class VignettePacket {
        private final int color;
        private final int durationTicks;

        public VignettePacket(int color, int durationTicks) {
            this.color = color;
            this.durationTicks = durationTicks;
        }

        public static void encode(VignettePacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.color);
            buf.writeInt(msg.durationTicks);
        }

        public static VignettePacket decode(FriendlyByteBuf buf) {
            return new VignettePacket(buf.readInt(), buf.readInt());
        }

        public static void handle(VignettePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Client-side handling
                ClientVignetteHandler.showVignette(msg.color, msg.durationTicks);
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
