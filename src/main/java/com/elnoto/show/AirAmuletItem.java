/*
 * Gives the player a single-use forward dash. On use, the item first checks the player's cooldown
 * for this item. If no cooldown is running, it sets the player's motion from their look direction.
 * On the server only, it then plays a sound, sends the custom totem animation, scatters particles,
 * removes one item unless the ability flag f_35937_ is set, and starts an 80-tick cooldown. The
 * client runs the motion part too, but the cooldown and item consumption are recorded only in the
 * server branch.
 */
package com.elnoto.show;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AirAmuletItem extends Item {
    
    private static final int COOLDOWN_TICKS = 80; // 4 segundos
    /**
     * This multiplier is applied to each component of the look vector. Looking straight along +X,
     * a look vector of (1, 0, 0) becomes a motion of (2, 0, 0).
     */
    private static final double DASH_STRENGTH = 2.0;

    public AirAmuletItem() {
        super(new Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Click Derecho para impulsarte hacia adelante,").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("según la dirección a la que estés mirando.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Nota: Se consume, tiene cooldown.").m_130940_(ChatFormatting.RED));
        // The parent is called after the three lines are added, so any lines it contributes follow
        // them.
        super.m_7373_(stack, level, tooltip, flag);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Verificación de Cooldown del Jugador
        if (player.m_36335_().m_41519_(this)) {
            // While the cooldown runs, the same stack is handed back and nothing below executes,
            // so there is no motion, effect or consumption.
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Aplicar Impulso (Dash)
        // El movimiento se aplica siempre, pero las partículas/sonidos son solo en el servidor
        Vec3 direction = player.m_20154_();
        // Each axis is scaled separately, so looking upward also launches the player upward, not
        // just horizontally.
        player.m_20334_(direction.f_82479_ * DASH_STRENGTH, direction.f_82480_ * DASH_STRENGTH, direction.f_82481_ * DASH_STRENGTH);
        player.f_19864_ = true; // Forzar actualización de movimiento

        // The cast on the next line depends on this check, because only the server side holds
        // ServerPlayer instances.
        if (!level.m_5776_()) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            ServerLevel serverLevel = serverPlayer.m_284548_();

            // Efectos (Sonido, Partículas, Animación)
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
            
            // Animación de tótem personalizada
            ModNetworking.sendTotemAnimation(serverPlayer, new ItemStack(ElnotoShow.AMULET_AIR.get()));
            
            // Partículas extra alrededor del jugador
            spawnDashParticles(serverLevel, player);

            // Consumir Item (Si no es creativo)
            if (!player.m_150110_().f_35937_) {
                // This shrink comes after the animation call, which is given a newly built stack,
                // so the animation still has an item to show even when this was the last one.
                itemstack.m_41774_(1);
            }

            // Aplicar Cooldown
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        // The second argument is the level's client-side flag, so the client and the server pass
        // different values for the same use.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    private void spawnDashParticles(ServerLevel level, Player player) {
        // Partículas repartidas alrededor del jugador
        for(int i = 0; i < 30; ++i) {
            // Each random draw is centred and scaled: a draw of 0.9 gives X = (0.9 - 0.5) * 1.5 =
            // 0.6. Y is the draw times 2.0 with no centring, so particles only appear at or above
            // the player's Y.
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 1.5;
            double offsetY = level.f_46441_.m_188500_() * 2.0;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 1.5;
            
            // The count is 1 and the spread is zero with a speed argument of 0.1, so each
            // particle's position comes only from the offsets above.
            level.m_8767_(ParticleTypes.f_123767_, 
                player.m_20185_() + offsetX, 
                player.m_20186_() + offsetY, 
                player.m_20189_() + offsetZ, 
                1, 0.0, 0.0, 0.0, 0.1);
        }
    }
}
