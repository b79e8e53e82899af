/*
 * Turns a held item into a death-preventing totem. A static handler on the event bus catches each
 * living death. If the dying entity is a server player holding the item in either hand, the
 * handler cancels the death and consumes one item. It then sets health to 1, applies three timed
 * effects, teleports the player to their respawn position (or the world's spawn level when that is
 * missing) and sends the custom totem animation.
 */
package com.elnoto.show;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "webonesshow")
public class BedTotemItem extends Item {

    public BedTotemItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    // Lógica principal del Tótem (Auto-teletransporte al morir)
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        
        // Only server players are handled; every other entity dies normally.
        if (entity instanceof ServerPlayer player) {
            // totemStack keeps this initial value unless a held stack matches, and the check after
            // the loop then stops all handling.
            ItemStack totemStack = ItemStack.f_41583_;
            
            // Buscar el tótem en las manos
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.m_21120_(hand);
                if (stack.m_41720_() == ElnotoShow.TOTEM_BED.get()) {
                    // The loop breaks at the first match, so only one totem is consumed even when
                    // both hands hold one.
                    totemStack = stack;
                    break;
                }
            }

            if (totemStack.m_41619_()) return;

            // --- ¡MUERTE CANCELADA! ---
            event.setCanceled(true);

            // Consumir el tótem
            totemStack.m_41774_(1);

            // Either value may be null. The fallback replaces both together, so the position and
            // the level always come from the same source. The teleport adds 0.5 to X and Z, so a
            // position of (10, 64, -3) becomes (10.5, 64, -2.5), the centre of the block.
            BlockPos spawnPos = player.m_8961_();
            ServerLevel spawnDimension = player.f_8924_.m_129880_(player.m_8963_());

            // Si no tiene cama o se rompió, usar el spawn del mundo como respaldo
            if (spawnPos == null || spawnDimension == null) {
                spawnDimension = player.f_8924_.m_129783_();
                spawnPos = spawnDimension.m_220360_();
            }

            // Restaurar vida (1 de vida)
            player.m_21153_(1.0F);
            player.m_21219_();
            
            // Aplicar efectos de resurrección
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));

            // TELETRANSPORTE
            player.m_8999_(spawnDimension, 
                spawnPos.m_123341_() + 0.5, 
                spawnPos.m_123342_(), 
                spawnPos.m_123343_() + 0.5, 
                player.m_146908_(), 
                player.m_146909_());
            
            // LANZAR ANIMACIÓN
            // Animación de tótem personalizada
            ModNetworking.sendTotemAnimation(player, new ItemStack(ElnotoShow.TOTEM_BED.get()));
        }
    }
}
