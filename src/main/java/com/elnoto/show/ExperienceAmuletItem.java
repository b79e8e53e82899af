/*
 * Lets a player with at least REQUIRED_LEVELS levels survive one death by spending one of these
 * amulets from anywhere in the inventory. onLivingDeath listens at the highest priority, checks
 * the level count and finds the first matching stack. It then cancels the death event, takes one
 * amulet and subtracts the levels through m_6749_. Next it sets health to 1, replaces the player's
 * effects with three fixed ones, plays a sound and asks ModNetworking to show the totem animation.
 * The item class itself only adds a tooltip and a glint.
 */
package com.elnoto.show;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Amuleto de experiencia. Si el jugador tiene 30 o más niveles, al morir sobrevive
 * con 1 punto de vida y pierde 30 niveles. Se consume al usarse.
 */
@Mod.EventBusSubscriber(modid = "webonesshow")
public class ExperienceAmuletItem extends Item {

    /**
     * The same constant is both the minimum level needed and the amount taken, and it also sets
     * the number in the save message.
     */
    private static final int REQUIRED_LEVELS = 30;

    public ExperienceAmuletItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip uses literal text rather than translation keys, so it reads the same in
        // every language.
        tooltip.add(Component.m_237113_("Si tienes 30 niveles o más, el amuleto de").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("experiencia te salvará de la muerte.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Nota: Se consume, No es stackeable.").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Si tienes el \"webonesshow:keep_xp_amulet\"").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("el amuleto funcionará de igual forma,").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("pero consumiendo la xp de ese amuleto.").m_130940_(ChatFormatting.DARK_GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack, whatever data the stack carries.
        return true; // brillo
    }

    /**
     * Highest priority lets the rescue cancel the death before normal-priority listeners run;
     * Forge skips listeners that don't accept cancelled events, so ReturnAmuletItem.onPlayerDeath
     * records no location for a death prevented here.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // A player at exactly 30 levels qualifies; at 29 the death goes ahead untouched and no
        // amulet is spent.
        if (player.f_36078_ < REQUIRED_LEVELS) return;

        Inventory inv = player.m_150109_();
        int amuletSlot = -1;
        // Scans every container slot in index order and stops at the first stack of the amulet, so
        // with several amulets only the lowest-indexed one is used.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() == ElnotoShow.AMULET_EXPERIENCE.get()) {
                amuletSlot = i;
                break;
            }
        }
        // Without an amulet the event is left alone and the player dies normally.
        if (amuletSlot == -1) return;

        // Cancelling the event is what keeps the player alive; the steps after it only restore a
        // survivable state.
        event.setCanceled(true);

        // Consumir el amuleto
        inv.m_7407_(amuletSlot, 1);

        // Restar niveles
        player.m_6749_(-REQUIRED_LEVELS);

        // Salud y efectos
        player.m_21153_(1f);
        // This comes before the three effects below are applied, so it cannot strip them.
        player.m_21219_();

        // Efectos
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1)); // Regeneration
        // Durations are ticks at 20 per second and amplifiers count from zero: 900 ticks is 45
        // seconds at level II, 100 ticks is 5 seconds at level II, and 800 ticks is 40 seconds at
        // level I.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1)); // Absorption
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0)); // Fire Resistance

        // Sonido
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Enviar animación de tótem
        ModNetworking.sendTotemAnimation(player, new ItemStack(ElnotoShow.AMULET_EXPERIENCE.get()));

        // Mensaje
        player.m_5661_(Component.m_237113_("¡El Amuleto de Experiencia te ha salvado! (-" + REQUIRED_LEVELS + " niveles)")
                .m_130940_(ChatFormatting.GREEN), true);
    }
}
