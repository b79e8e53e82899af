/*
 * Single-use item that acts on a server-side right-click outside its cooldown. It places a water
 * block at the player's feet when that block is air or replaceable, plays a sound and sends the
 * totem animation packet. It then takes one item from the stack unless a player flag is set, and
 * starts a 40-tick cooldown. About one second later, scheduleWaterRemoval clears the water: it
 * sleeps on a new thread and then hands the block change to the server thread. On the client side
 * the method only returns the result.
 */
package com.elnoto.show;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WaterdropAmuletItem extends Item {

    /**
     * 40 ticks is two seconds at the standard 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 40;
    /**
     * Delay for the scheduled block tick below. The removal itself is timed separately by the 1000
     * ms sleep.
     */
    private static final int WATER_DURATION_TICKS = 10;

    public WaterdropAmuletItem() {
        super(new Properties()
                .m_41487_(16) // Stack size of 16
                .m_41497_(Rarity.UNCOMMON)); // Uncommon rarity
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Click Derecho para hacer un waterdrop,").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("No se exparce el agua, no es recogible").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("y desaparece luego de 1 segundo.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Nota: Se consume, tiene cooldown.").m_130940_(ChatFormatting.RED));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Check cooldown
        if (player.m_36335_().m_41519_(this)) {
            // Returns the stack unchanged while cooling down, so neither side does any work and no
            // item is consumed.
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_5776_()) {
            // The cast holds because this branch runs only on the logical server, where players
            // are ServerPlayer instances.
            ServerPlayer serverPlayer = (ServerPlayer) player;
            ServerLevel serverLevel = serverPlayer.m_284548_();
            BlockPos waterPos = player.m_20183_();

            // only place water if the current block is air or replaceable
            BlockState currentState = level.m_8055_(waterPos);
            // The check keeps the amulet from overwriting solid blocks. When it fails, the sound,
            // animation, consumption and cooldown still happen.
            if (currentState.m_60795_() || currentState.m_247087_()) {
                // Flag 3 both notifies neighbours and sends the change to clients.
                level.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3);

                // Schedule a block tick for the water after WATER_DURATION_TICKS
                serverLevel.m_186460_(waterPos, Blocks.f_49990_, WATER_DURATION_TICKS);

                // Schedule removal on the server
                scheduleWaterRemoval(serverLevel, waterPos);
            }

            // Send effect and sound to client (same as Totem of Undying)
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // A fresh stack is passed because the held stack may shrink to empty just below, and
            // the animation still needs to show the amulet.
            ModNetworking.sendTotemAnimation(serverPlayer, new ItemStack(ElnotoShow.AMULET_WATERDROP.get()));

            // Consume item and set cooldown
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            // The cooldown is applied whichever way the flag check went, so it also limits players
            // whose stack is not consumed.
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Each call starts its own thread, which only sleeps. The world is touched solely inside the
     * task passed to the server's execute, which runs it on the server thread.
     */
    private void scheduleWaterRemoval(ServerLevel level, BlockPos pos) {
        // Use a simple scheduler approach with a thread
        new Thread(() -> {
            try {
                Thread.sleep(1000); // 1 second after
                level.m_7654_().execute(() -> {
                    // Removes the block only if it is still water, so anything placed there during
                    // that second is left alone.
                    if (level.m_8055_(pos).m_60734_() == Blocks.f_49990_) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                                SoundEvents.f_11778_, SoundSource.BLOCKS, 0.5f, 1.0f);
                    }
                });
            } catch (InterruptedException e) {
                // Restores the interrupt flag. In this case the removal task is never queued and
                // the water stays.
                Thread.currentThread().interrupt();
            }
        }).start();
    }
}
