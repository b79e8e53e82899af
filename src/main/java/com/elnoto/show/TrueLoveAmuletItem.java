/*
 * Consumable amulet item. On use by a player who is not on cooldown, it gives every other player
 * within 10 blocks an effect and sets their m_21153_ value from m_21233_. It then plays sounds,
 * messages both sides and starts a 40-tick cooldown. All of this happens only when level.m_5776_()
 * is false; otherwise only the held stack is returned. The tooltip method adds four fixed lines
 * before the parent's lines.
 */
package com.elnoto.show;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class TrueLoveAmuletItem extends Item {

    /**
     * Started after every server-side use, whether or not anyone was healed.
     */
    private static final int COOLDOWN_TICKS = 40; 
    /**
     * Used both as the half-width of the search cube and as the distance limit in the filter.
     */
    private static final double RANGE = 10.0;

    public TrueLoveAmuletItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Click Derecho para curar a jugadores cercanos de tí,").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("En un rango de 10 bloques empezando desde la").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("posición original del jugador que lo use.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Nota: Se consume, tiene cooldown.").m_130940_(ChatFormatting.RED));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // While the cooldown is active, the use is refused before any side effect, and the stack
        // is returned unchanged.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_5776_()) {
            // The cast relies on this branch only being reached when m_5776_ is false.
            ServerPlayer serverPlayer = (ServerPlayer) player;

            AABB searchBox = new AABB(player.m_20185_() - RANGE, player.m_20186_() - RANGE, player.m_20189_() - RANGE,
                                      player.m_20185_() + RANGE, player.m_20186_() + RANGE, player.m_20189_() + RANGE);

            // The box gives a first cut, and the predicate then keeps players with m_20270_ up to
            // 10 and leaves out the user. A player at a cube corner, about 17.3 blocks away, is
            // rejected.
            List<Player> nearbyPlayers = level.m_6443_(Player.class, searchBox, p -> p != player && p.m_20270_(player) <= RANGE);
            
            List<String> healedNames = new ArrayList<>();

            for (Player targetPlayer : nearbyPlayers) {
                
                targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 255, false, true));
                
                
                targetPlayer.m_21153_(targetPlayer.m_21233_());
                
                level.m_6263_(null, targetPlayer.m_20185_(), targetPlayer.m_20186_(), targetPlayer.m_20189_(),
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);
                
                if (targetPlayer instanceof ServerPlayer serverTarget) {
                    serverTarget.m_5661_(Component.m_237113_(player.m_7755_().getString() + " te ha regenerado la vida máxima!").m_130940_(ChatFormatting.GREEN), true);
                }

                healedNames.add(targetPlayer.m_7755_().getString());
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);

            
            // Sent to the user even when nobody was healed. It uses a new amulet stack, not the
            // held one.
            ModNetworking.sendTotemAnimation(serverPlayer, new ItemStack(ElnotoShow.AMULET_TRUE_LOVE.get()));

            if (!healedNames.isEmpty()) {
                String healedList = String.join(", ", healedNames);
                serverPlayer.m_5661_(Component.m_237113_("Has curado a " + healedList + "!").m_130940_(ChatFormatting.GREEN), true);
            } else {
                serverPlayer.m_5661_(Component.m_237113_("No hay jugadores cercanos para curar.").m_130940_(ChatFormatting.YELLOW), true);
            }

            // When f_35937_ is true the stack keeps its count, but the cooldown below is still
            // set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
