/*
 * On right-click, gives the player a long-lasting custom keep-inventory effect, spends one amulet
 * unless the player's f_35937_ ability flag is set, and puts the item on a short cooldown. The
 * effect, sound, totem animation packet, chat message and cooldown are applied only on the server
 * side, while the client just returns a result.
 */
package com.elnoto.show;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class KeepInventoryAmuletItem extends Item {

    private static final int COOLDOWN_TICKS = 40; // 2 segundos
    /**
     * 10,368,000 ticks divided by 20 is 518,400 seconds, which is 144 hours and matches the chat
     * message.
     */
    private static final int EFFECT_DURATION = 10368000; // 144 horas

    public KeepInventoryAmuletItem() {
        super(new Properties().m_41487_(64).m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Click Derecho para colocarte el efecto KeepInventory,").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("cuando mueres no pierdes tus cosas.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Nota: Se consume, tiene cooldown.").m_130940_(ChatFormatting.RED));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // An item still on cooldown returns with no side effects, so holding use cannot apply the
        // effect or spend amulets more often than once every 40 ticks.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_5776_()) {
            // The cast holds because this branch runs only when m_5776_() is false, that is, on
            // the server side.
            ServerPlayer serverPlayer = (ServerPlayer) player;

            // Aplicar efecto KeepInventory por 144 horas
            player.m_7292_(new MobEffectInstance(ElnotoShow.KEEP_INVENTORY_EFFECT.get(), EFFECT_DURATION, 0, false, true, true));

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Enviar animación de tótem
            ModNetworking.sendTotemAnimation(serverPlayer, new ItemStack(ElnotoShow.AMULET_KEEP_INVENTORY.get()));

            serverPlayer.m_5661_(Component.m_237113_("Efecto KeepInventory aplicado por 144 horas!").m_130940_(ChatFormatting.GREEN), true);

            // The shrink is skipped while f_35937_ is true, so in that mode the amulet is never
            // used up.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            // The cooldown is set on the item type, so it blocks every stack of this amulet, not
            // just the stack that was used.
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        // m_5776_() is passed so that the result differs depending on which side handled the use.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
