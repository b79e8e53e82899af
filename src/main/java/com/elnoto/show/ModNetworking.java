/*
 * Sets up one network channel and one client-bound message that replays totem-style feedback for a
 * player. Items call sendTotemAnimation on the server, and the packet carries the player's entity
 * id and an item stack to that player and every client tracking them. Each client's handler spawns
 * particles and plays a sound, and shows the item animation only for the local player. register
 * has to run on both sides before anything is sent.
 */
package com.elnoto.show;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept only the exact PROTOCOL_VERSION string, so a peer with a
     * different version is refused on this channel.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("webonesshow", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Each registration takes the next id, so both sides have to register messages in the same
     * order for the ids to match, and register should run only once.
     */
    private static int packetId = 0;

    public static void register() {
        INSTANCE.registerMessage(
                packetId++,
                TotemAnimationPacket.class,
                TotemAnimationPacket::encode,
                TotemAnimationPacket::decode,
                TotemAnimationPacket::handle);
    }

    // Paquete de animación de tótem
    public static class TotemAnimationPacket {
        private final int entityId;
        private final ItemStack totemItem;

        public TotemAnimationPacket(int entityId, ItemStack totemItem) {
            this.entityId = entityId;
            this.totemItem = totemItem;
        }

        public static void encode(TotemAnimationPacket msg, FriendlyByteBuf buf) {
            // The write order must match decode: the int id first, then the item stack.
            buf.writeInt(msg.entityId);
            buf.m_130055_(msg.totemItem);
        }

        public static TotemAnimationPacket decode(FriendlyByteBuf buf) {
            return new TotemAnimationPacket(buf.readInt(), buf.m_130267_());
        }

        public static void handle(TotemAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Handlers are called on a network thread, so enqueueWork moves the world access onto
            // the client's main thread.
            ctx.get().enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // When no client world exists the packet does nothing.
                if (mc.f_91073_ != null) {
                    // The id is resolved in the receiving client's world; if that client is not
                    // tracking the entity, nothing is found and all effects are skipped.
                    Entity entity = mc.f_91073_.m_6815_(msg.entityId);
                    if (entity instanceof LivingEntity living) {
                        // Partículas del tótem
                        mc.f_91061_.m_107332_(living, ParticleTypes.f_123767_, 30);

                        // Sonido
                        mc.f_91073_.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                SoundEvents.f_12513_, entity.m_5720_(), 1.0F, 1.0F, false);

                        // Animación del tótem en la pantalla (solo para el jugador afectado)
                        if (entity == mc.f_91074_) {
                            // Only the client whose own player matches the id sees the on-screen
                            // item animation; other clients get just particles and sound.
                            mc.f_91063_.m_109113_(msg.totemItem);
                        }
                    }
                }
            });
            // The packet is marked handled at once, before the queued work runs.
            ctx.get().setPacketHandled(true);
        }
    }

    // Llamar esto cuando se confirma el uso del amuleto
    public static void sendTotemAnimation(ServerPlayer player, ItemStack totemItem) {
        // TRACKING_ENTITY_AND_SELF delivers to the player plus every client tracking the player,
        // so nearby players also see the particles and hear the sound.
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new TotemAnimationPacket(player.m_19879_(), totemItem));
    }
}
