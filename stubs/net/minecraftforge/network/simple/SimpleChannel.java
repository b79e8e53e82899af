// Stand-in for Forge 47's SimpleChannel: a packet is encoded into bytes, decoded and handled on each target's client.
package net.minecraftforge.network.simple;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, type, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M packet) {
        Message<M> message = (Message<M>) byType.get(packet.getClass());
        if (message == null) throw new IllegalArgumentException("Invalid message " + packet.getClass().getName() + " on channel " + name);
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            // Written as a whole int, whereas Forge writes the index as a single byte.
            buf.writeInt(message.index());
            message.encoder().accept(packet, buf);
            // Delivered at once within send, with no network thread, whereas Forge decodes and
            // handles the packet later on the receiving side's network thread.
            receive(player, buf);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(ServerPlayer player, FriendlyByteBuf buf) {
        Message<M> message = (Message<M>) byIndex.get(buf.readInt());
        M packet = message.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        Minecraft.runAs(player, () -> {
            message.handler().accept(packet, () -> context);
            if (context.getPacketHandled()) {
                System.out.println("[client " + player.m_7755_().getString() + "] packet " + name + " " + describe(packet) + " handled");
            }
            context.runEnqueuedWork();
        });
    }

    private static String describe(Object packet) {
        List<String> fields = new ArrayList<>();
        for (Field field : packet.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                fields.add(field.getName() + "=" + field.get(packet));
            } catch (IllegalAccessException e) {
                fields.add(field.getName());
            }
        }
        return packet.getClass().getSimpleName() + " " + fields;
    }
}
