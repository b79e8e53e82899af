/*
 * Records each player's latest death block and dimension, and lets a player spend one amulet to
 * teleport back there at a cost of 2 points of base max health. onPlayerDeath fills the static
 * LAST_DEATH_LOCATIONS map, which is kept in memory and keyed by player UUID. The right-click
 * handler reads that map on the server and checks health, then location, then dimension before
 * changing anything. After the checks it lowers max health, clamps current health, teleports,
 * consumes the stack, plays sounds and reports the hearts left. Nothing in this class removes map
 * entries.
 */
package com.elnoto.show;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "webonesshow")
public class ReturnAmuletItem extends Item {

    // Guardamos últimas muertes: x, y, z y dimensión
    public static final Map<UUID, DeathLocation> LAST_DEATH_LOCATIONS = new HashMap<>();

    public ReturnAmuletItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE)); // Solo 1 por pila
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Unlike the other amulets, these lines are translation keys, so their text comes from the
        // language files.
        tooltip.add(Component.m_237115_("item.webonesshow.amulet_return.tooltip.line1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.webonesshow.amulet_return.tooltip.line2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.webonesshow.amulet_return.tooltip.line3").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All logic runs on the server side; the client returns at once and leaves the stack
        // unchanged.
        if (level.m_5776_()) return InteractionResultHolder.m_19098_(stack);

        ServerPlayer serverPlayer = (ServerPlayer) player;
        AttributeInstance maxHealthAttr = serverPlayer.m_21051_(Attributes.f_22276_);

        // Without a max-health attribute there is nothing to pay with, so the use is refused.
        if (maxHealthAttr == null){
            return InteractionResultHolder.m_19100_(stack);
        }

        // This is the attribute's base value, not a total with modifiers, and the cost is taken
        // from it.
        double currentMaxHealth = maxHealthAttr.m_22115_();

        // VERIFICACIÓN: Si el jugador tiene 1 corazón o menos (2 HP o menos)
        if (currentMaxHealth <= 2.0D) {
            serverPlayer.m_213846_(Component.m_237113_("§c¡No puedes hacer esto!").m_130940_(ChatFormatting.RED));
            serverPlayer.m_213846_(Component.m_237113_("§7Razón: Tienes solamente 1 corazón y el amuleto que intentas usar te resta un corazón por uso.").m_130940_(ChatFormatting.GRAY));
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0f, 1.0f);
            // Refusing at 2.0 or less keeps the reduced base value above zero; for example, 2.5
            // still passes and drops to 0.5.
            return InteractionResultHolder.m_19100_(stack);
        }

        // An entry exists only once the player has died while the death listener was active; using
        // the amulet does not remove it, so the same spot can be reached again with another
        // amulet.
        DeathLocation deathLoc = LAST_DEATH_LOCATIONS.get(serverPlayer.m_20148_());
        if (deathLoc == null) {
            serverPlayer.m_213846_(Component.m_237113_("§c¡No tienes una ubicación de muerte registrada!").m_130940_(ChatFormatting.RED));
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0f, 1.0f);
            return InteractionResultHolder.m_19100_(stack);
        }

        // A null level for the stored key ends the use before any cost is paid.
        ServerLevel targetLevel = serverPlayer.f_8924_.m_129880_(deathLoc.dimension);
        if (targetLevel == null) {
            serverPlayer.m_213846_(Component.m_237113_("§c¡La dimensión de tu última muerte ya no existe!").m_130940_(ChatFormatting.RED));
            return InteractionResultHolder.m_19100_(stack);
        }

        // Consumir 1 corazón (2 HP) de la vida máxima
        double newMaxHealth = currentMaxHealth - 2.0D;
        // Example: a base of 20.0 becomes 18.0, which the message below reports as 9 hearts.
        maxHealthAttr.m_22100_(newMaxHealth);

        // Ajustar vida actual si supera el nuevo máximo
        if (serverPlayer.m_21223_() > newMaxHealth) {
            // Current health above the new maximum is lowered to it; for example, 20 health with a
            // new maximum of 18 becomes 18.
            serverPlayer.m_21153_((float) newMaxHealth);
        }

        // Teleportar
        serverPlayer.m_8999_(targetLevel, deathLoc.x + 0.5, deathLoc.y, deathLoc.z + 0.5, serverPlayer.m_146908_(), serverPlayer.m_146909_());

        // Consumir amuleto
        stack.m_41774_(1);

        // Sonidos y mensajes
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
        // This second sound plays in the target level at the block's corner coordinates, without
        // the 0.5 offsets used for the teleport.
        targetLevel.m_6263_(null, deathLoc.x, deathLoc.y, deathLoc.z, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);

        // The cast truncates halves: 17.0 gives 8 hearts.
        int heartsRemaining = (int) (newMaxHealth / 2.0);
        serverPlayer.m_213846_(Component.m_237113_("§a¡Teletransportado a tu última muerte! §7Corazones restantes: §c" + heartsRemaining));

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Runs at default priority without receiving cancelled events, so a death cancelled by an
     * earlier listener, such as the experience amulet's rescue, is not recorded.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // put replaces any earlier entry, so only each player's latest death is kept.
            LAST_DEATH_LOCATIONS.put(player.m_20148_(),
                    new DeathLocation(player.m_20183_(), player.m_9236_().m_46472_()));
        }
    }

    /**
     * Holds a death as integer block coordinates plus the dimension key used later to look up the
     * target level.
     */
    public static class DeathLocation {
        public final int x, y, z;
        public final ResourceKey<Level> dimension;

        public DeathLocation(BlockPos pos, ResourceKey<Level> dim) {
            // Only block coordinates are stored, which is why the teleport adds 0.5 on x and z to
            // land in the block's centre while y is used as it is.
            this.x = pos.m_123341_();
            this.y = pos.m_123342_();
            this.z = pos.m_123343_();
            this.dimension = dim;
        }
    }
}
