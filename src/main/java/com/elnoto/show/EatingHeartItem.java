/*
 * Defines a food item that raises the player's max-health attribute by 2, up to a limit of 20. Use
 * is refused up front when the attribute value is already at the limit. Otherwise the standard
 * eating flow starts, lasting 16 ticks with the eat animation. When eating finishes, the server
 * checks the limit again, raises the value, heals by the same 2 points, reports the new heart
 * count and removes one item unless the ability flag f_35937_ is set.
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class EatingHeartItem extends Item {

    /**
     * Health points are counted two per heart, so 20 matches the tooltip's limit of 10 hearts.
     */
    private static final double MAX_HEALTH_LIMIT = 20.0;

    public EatingHeartItem() {
        // The food values are zero, so any effect of eating comes from the finish handler below.
        super(new Properties()
            .m_41487_(64)
            .m_41497_(Rarity.RARE)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(0)
                .m_38758_(0.0F)
                .m_38765_()
                .m_38766_()
                .m_38767_()
            )
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Al comerlo, te regenera 1 corazón extra").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("a tu máximo de vida. Límite: 10 corazones.").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
    
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        
        // Verificar si ya estamos al máximo antes de permitir usar/comer
        AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
        // A missing attribute skips this refusal and falls through to normal eating.
        if (maxHealthAttr != null && maxHealthAttr.m_22115_() >= MAX_HEALTH_LIMIT) {
            // Mensaje de error si ya está al máximo
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("Ya tienes el máximo de vida (10 corazones)!").m_130940_(ChatFormatting.RED), true);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                        SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            // The client also returns here, but only the server sends the message and sound, so
            // the player gets them once.
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Si puede comer (y no ha llegado al límite), usamos la lógica estándar de comida
        if (player.m_36391_(true)) {
            player.m_6672_(hand);
            // Returning this result after starting use lets the finish handler run when the
            // 16-tick use ends.
            return InteractionResultHolder.m_19096_(itemstack);
        }
        return InteractionResultHolder.m_19100_(itemstack);
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Lógica al terminar de ingerir
        if (entity instanceof Player player) {
            if (!level.m_5776_()) {
                AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
                // Without the attribute, the parent's finish logic runs instead of the custom one.
                if (maxHealthAttr == null) return super.m_5922_(stack, level, entity);

                double currentMaxHealth = maxHealthAttr.m_22115_();

                // Verificar límite de nuevo (por si acaso)
                if (currentMaxHealth >= MAX_HEALTH_LIMIT) {
                    player.m_5661_(Component.m_237113_("Ya tienes el máximo de vida (10 corazones)!").m_130940_(ChatFormatting.RED), true);
                    return stack;
                }

                // Calculando nuevo valor directamente
                double newMaxHealth = Math.min(currentMaxHealth + 2.0, MAX_HEALTH_LIMIT);
                maxHealthAttr.m_22100_(newMaxHealth);

                // Curar inmediatamente el corazón ganado
                player.m_21153_(player.m_21223_() + 2.0f);

                // Efectos visuales/sonoros de éxito
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                        SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.5F);
                
                // Feedback de texto mejorado
                int heartsNow = (int)(newMaxHealth / 2.0);
                // player is already checked to be a Player on the server, so this test only
                // narrows the type for sending the message.
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_5661_(Component.m_237113_("+1 Corazón! Ahora tienes " + heartsNow + " corazones máximos.").m_130940_(ChatFormatting.GREEN), true);
                }

                // The item is consumed last, only after the attribute and health have both been
                // changed.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            // On the client this returns the stack untouched, and the server's shrink decides what
            // the player ends up holding.
            return stack; // El stack se modifica con shrink, devolvemos el modificado
        }
        
        // Entities that are not players fall back to the parent's default handling.
        return super.m_5922_(stack, level, entity);
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT;
    }

    public int m_8105_(ItemStack stack) {
        // The use time is 16 ticks, or 0.8 seconds at 20 ticks per second.
        return 16; // Duración de uso en ticks
    }
}
