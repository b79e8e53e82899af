/*
 * Server-side Forge event handlers and admin commands for the webonesshow mod. When a player dies,
 * onPlayerDeath stores a snapshot keyed by UUID in static maps, and onPlayerRespawn reads it back;
 * these maps are the only state that links the two handlers for one player. Five colour effects
 * gate damage: a target that carries one can only be hurt by a living attacker that carries the
 * same one. A tick handler switches a glow flag on while any of these effects is present and marks
 * that it did so. The registered commands spawn effect clouds and spawners, edit spawner waypoints
 * and change a player's max-health value in hearts.
 */
package com.elnoto.show;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "webonesshow")
public class ServerEvents {

    /**
     * The max-health value read at every player death, keyed by UUID. Respawn reads this entry but
     * never removes it, so it is applied again on each later respawn until the next death
     * overwrites it.
     */
    private static final Map<UUID, Double> SAVED_MAX_HEALTH = new HashMap<>();
    /**
     * These three maps hold one ItemStack array per UUID and are written only when the player dies
     * with the keep-inventory effect. Respawn removes each entry as it restores it.
     */
    private static final Map<UUID, ItemStack[]> SAVED_INVENTORY = new HashMap<>();
    private static final Map<UUID, ItemStack[]> SAVED_ARMOR = new HashMap<>();
    private static final Map<UUID, ItemStack[]> SAVED_OFFHAND = new HashMap<>();
    /**
     * Written together with the three item maps, and removed on respawn before its value is passed
     * to m_6756_.
     */
    private static final Map<UUID, Integer> SAVED_XP = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        
        // Deaths of entities that are not players fall through without touching any map.
        if (event.getEntity() instanceof Player player) {
            
            AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
            if (maxHealthAttr != null) {
                // Recorded on every player death, with or without the keep-inventory effect, and
                // it replaces any older entry for the same UUID.
                SAVED_MAX_HEALTH.put(player.m_20148_(), maxHealthAttr.m_22115_());
            }

            // Con el efecto de conservar inventario se guarda todo y se vacía para que no caiga al suelo
            if (player.m_21023_(ElnotoShow.KEEP_INVENTORY_EFFECT.get())) {
                UUID playerId = player.m_20148_();
                
                
                // The array is sized to the list at this moment, and entry i is m_41777_ of slot
                // i. Respawn can then put each stack back at the same index.
                ItemStack[] inventory = new ItemStack[player.m_150109_().f_35974_.size()];
                for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                    inventory[i] = player.m_150109_().f_35974_.get(i).m_41777_();
                }
                SAVED_INVENTORY.put(playerId, inventory);
                
                
                // The armor and offhand lists are saved the same way, each in its own map, so
                // respawn restores them independently.
                ItemStack[] armor = new ItemStack[player.m_150109_().f_35975_.size()];
                for (int i = 0; i < player.m_150109_().f_35975_.size(); i++) {
                    armor[i] = player.m_150109_().f_35975_.get(i).m_41777_();
                }
                SAVED_ARMOR.put(playerId, armor);
                
                
                ItemStack[] offhand = new ItemStack[player.m_150109_().f_35976_.size()];
                for (int i = 0; i < player.m_150109_().f_35976_.size(); i++) {
                    offhand[i] = player.m_150109_().f_35976_.get(i).m_41777_();
                }
                SAVED_OFFHAND.put(playerId, offhand);
                
                
                SAVED_XP.put(playerId, player.f_36079_);
                
                
                // The emptying call runs only after all three arrays and the XP value are taken.
                // If it ran earlier, the saved arrays would hold the emptied slots.
                player.m_150109_().m_6211_();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        
        // This block runs even for players who died without the effect, because the max-health
        // entry is written on every death.
        if (SAVED_MAX_HEALTH.containsKey(playerId)) {
            double savedHealth = SAVED_MAX_HEALTH.get(playerId);
            AttributeInstance maxHealthAttr = player.m_21051_(Attributes.f_22276_);
            if (maxHealthAttr != null) {
                maxHealthAttr.m_22100_(savedHealth);
                
                // Example: 40.0 saved at death is set again on respawn, and if m_21223_ reports
                // more than 40.0, m_21153_ brings it down to 40.0.
                if (player.m_21223_() > savedHealth) {
                    player.m_21153_((float) savedHealth);
                }
            }
        }
        
        if (SAVED_INVENTORY.containsKey(playerId)) {
            // remove both fetches the entry and deletes it, so each inventory snapshot is restored
            // at most once.
            ItemStack[] inventory = SAVED_INVENTORY.remove(playerId);
            // The loop stops at the shorter of the saved array and the current list, so a size
            // difference never indexes past either one. Saved stacks beyond the current list's
            // size are left unrestored.
            for (int i = 0; i < inventory.length && i < player.m_150109_().f_35974_.size(); i++) {
                player.m_150109_().f_35974_.set(i, inventory[i]);
            }
        }
        
        if (SAVED_ARMOR.containsKey(playerId)) {
            ItemStack[] armor = SAVED_ARMOR.remove(playerId);
            for (int i = 0; i < armor.length && i < player.m_150109_().f_35975_.size(); i++) {
                player.m_150109_().f_35975_.set(i, armor[i]);
            }
        }
        
        if (SAVED_OFFHAND.containsKey(playerId)) {
            ItemStack[] offhand = SAVED_OFFHAND.remove(playerId);
            for (int i = 0; i < offhand.length && i < player.m_150109_().f_35976_.size(); i++) {
                player.m_150109_().f_35976_.set(i, offhand[i]);
            }
        }
        
        if (SAVED_XP.containsKey(playerId)) {
            // Unboxed from the Integer removed from the map; the containsKey check above means the
            // entry is present.
            int xp = SAVED_XP.remove(playerId);
            player.m_6756_(xp); 
        }
    }

    @SubscribeEvent
    public static void onEntityHurt(LivingDamageEvent event) {
        LivingEntity target = event.getEntity();

        
        // The array is rebuilt from the registry suppliers on each damage event. Its order sets
        // which colour is checked first, and that colour decides the cancel.
        MobEffect[] efectos = {
            ElnotoShow.INVULNERABLE_ROJO.get(),
            ElnotoShow.INVULNERABLE_ROSA.get(),
            ElnotoShow.INVULNERABLE_VERDE.get(),
            ElnotoShow.INVULNERABLE_AQUA.get(),
            ElnotoShow.INVULNERABLE_WEBON.get()
        };

        // Solo quien tenga el mismo efecto de color puede dañar al objetivo
        for (MobEffect efecto : efectos) {
            // A target with several colours must be matched on every one. Example: a target with
            // rojo and verde passes the rojo check against an attacker with only rojo, then is
            // cancelled at verde, so only an attacker with both colours can hurt it.
            if (target.m_21023_(efecto)) {
                
                // The else branch catches damage whose m_7639_ is null or not a LivingEntity, so
                // such damage never reaches a protected target.
                if (event.getSource().m_7639_() instanceof LivingEntity source) {
                    
                    if (!source.m_21023_(efecto)) {
                        
                        event.setCanceled(true);
                        // One refusal is enough, so the remaining colours are not checked.
                        return;
                    }
                } else {
                    
                    event.setCanceled(true);
                    return;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // True if the entity carries any of the five colours; the check stops at the first colour
        // found.
        boolean hasInvulnerable = entity.m_21023_(ElnotoShow.INVULNERABLE_ROJO.get()) ||
                                  entity.m_21023_(ElnotoShow.INVULNERABLE_ROSA.get()) ||
                                  entity.m_21023_(ElnotoShow.INVULNERABLE_VERDE.get()) ||
                                  entity.m_21023_(ElnotoShow.INVULNERABLE_AQUA.get()) ||
                                  entity.m_21023_(ElnotoShow.INVULNERABLE_WEBON.get());

        if (hasInvulnerable) {
            // La marca recuerda que el brillo lo puso este mod
            if (!entity.m_142038_()) {
                // The flag is set and the mark written only when m_142038_ reported false. An
                // entity already glowing for another reason gets no mark, so the branch below
                // never turns it off.
                entity.m_146915_(true);
                entity.getPersistentData().m_128379_("ElnotoGlowing", true);
            }
        } else {
            
            // Entities without the mark are left untouched. With the mark, the flag is cleared and
            // the mark removed, so this runs once after the last colour ends.
            if (entity.getPersistentData().m_128471_("ElnotoGlowing")) {
                entity.m_146915_(false);
                entity.getPersistentData().m_128473_("ElnotoGlowing");
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // /elnoto effect <color> <time>. Every command registered here first requires
        // source.m_6761_(2). Color is one word compared in lower case, and time must be at least
        // 1.
        event.getDispatcher().register(Commands.m_82127_("elnoto")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("effect")
                        .then(Commands.m_82129_("color", StringArgumentType.word())
                                .then(Commands.m_82129_("time", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            String color = StringArgumentType.getString(context, "color").toLowerCase();
                                            int time = IntegerArgumentType.getInteger(context, "time");

                                            // An unknown colour gives null, and the command then
                                            // spawns nothing and sends no message but still
                                            // returns 1.
                                            MobEffect effect = switch (color) {
                                                case "rojo" -> ElnotoShow.INVULNERABLE_ROJO.get();
                                                case "rosa" -> ElnotoShow.INVULNERABLE_ROSA.get();
                                                case "verde" -> ElnotoShow.INVULNERABLE_VERDE.get();
                                                case "aqua" -> ElnotoShow.INVULNERABLE_AQUA.get();
                                                case "webon" -> ElnotoShow.INVULNERABLE_WEBON.get();
                                                default -> null;
                                            };

                                            if (effect != null) {
                                                
                                                // The cloud is created in the source's level at the
                                                // source's position.
                                                AreaEffectCloud cloud = new AreaEffectCloud(context.getSource().m_81372_(), 
                                                        context.getSource().m_81371_().f_82479_, 
                                                        context.getSource().m_81371_().f_82480_, 
                                                        context.getSource().m_81371_().f_82481_);
                                                cloud.m_19712_(3.0F);
                                                cloud.m_19734_(Integer.MAX_VALUE);
                                                cloud.m_19740_(0);
                                                // The cloud carries one instance of the chosen
                                                // effect for the given time, at amplifier 0.
                                                cloud.m_19716_(new MobEffectInstance(effect, time, 0));
                                                context.getSource().m_81372_().m_7967_(cloud);
                                                context.getSource().m_288197_(() -> Component.m_237113_("Nube de efecto generada."), true);
                                            }
                                            return 1;
                                        })))));

        
        // /elnoto_ef remove searches a cube of 5 blocks on each side of the source position.
        event.getDispatcher().register(Commands.m_82127_("elnoto_ef")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("remove")
                        .executes(context -> {
                            
                            Vec3 pos = context.getSource().m_81371_();
                            AABB box = new AABB(pos.f_82479_ - 5, pos.f_82480_ - 5, pos.f_82481_ - 5, pos.f_82479_ + 5, pos.f_82480_ + 5, pos.f_82481_ + 5);
                            List<AreaEffectCloud> clouds = context.getSource().m_81372_().m_45976_(AreaEffectCloud.class, box);
                            if (!clouds.isEmpty()) {
                                // Only the first cloud in the query's list gets m_146870_, which
                                // need not be the nearest one. An empty list gives a silent result
                                // of 1.
                                clouds.get(0).m_146870_();
                                context.getSource().m_288197_(() -> Component.m_237113_("Nube eliminada."), true);
                            }
                            return 1;
                        })));

        
        // /elnoto_sp <entidad> <vida> <invulnerable>. entidad accepts a plain or quoted string,
        // and vida is an integer of at least 1 widened to double.
        event.getDispatcher().register(Commands.m_82127_("elnoto_sp")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("entidad", StringArgumentType.string())
                        .then(Commands.m_82129_("vida", IntegerArgumentType.integer(1))
                                .then(Commands.m_82129_("invulnerable", StringArgumentType.word())
                                        .executes(context -> {
                                            String entidadStr = StringArgumentType.getString(context, "entidad");
                                            double vida = IntegerArgumentType.getInteger(context, "vida");
                                            String invulnerable = StringArgumentType.getString(context, "invulnerable").toLowerCase();

                                            
                                            CustomSpawnerEntity spawner = ElnotoShow.CUSTOM_SPAWNER.get().m_20615_(context.getSource().m_81372_());
                                            // If creation returns null, nothing is spawned and the
                                            // command still returns 1.
                                            if (spawner != null) {
                                                spawner.m_7678_(context.getSource().m_81371_().f_82479_, context.getSource().m_81371_().f_82480_, context.getSource().m_81371_().f_82481_, 0, 0);
                                                // The string is passed on as typed, with no check
                                                // made here.
                                                spawner.setTargetEntityType(entidadStr);

                                                
                                                AttributeInstance attr = spawner.m_21051_(Attributes.f_22276_);
                                                if (attr != null) {
                                                    attr.m_22100_(vida);
                                                }
                                                // vida is applied both to the attribute and through
                                                // m_21153_. For example, vida 50 gives 50.0 in both.
                                                spawner.m_21153_((float) vida);

                                                
                                                // An unknown colour leaves the spawner without an
                                                // effect, but the spawner is still added. /elnoto
                                                // effect spawns nothing in that case.
                                                MobEffect effect = switch (invulnerable) {
                                                    case "rojo" -> ElnotoShow.INVULNERABLE_ROJO.get();
                                                    case "rosa" -> ElnotoShow.INVULNERABLE_ROSA.get();
                                                    case "verde" -> ElnotoShow.INVULNERABLE_VERDE.get();
                                                    case "aqua" -> ElnotoShow.INVULNERABLE_AQUA.get();
                                                    case "webon" -> ElnotoShow.INVULNERABLE_WEBON.get();
                                                    default -> null;
                                                };

                                                if (effect != null) {
                                                    spawner.m_7292_(new MobEffectInstance(effect, -1, 0, false, false));
                                                }

                                                context.getSource().m_81372_().m_7967_(spawner);
                                                context.getSource().m_288197_(() -> Component.m_237113_("Spawner generado correctamente."), true);
                                            }
                                            return 1;
                                        })))));

        
        // /elnoto_spt <accion> <nombre> edits the waypoints map of the spawner closest to the
        // source.
        event.getDispatcher().register(Commands.m_82127_("elnoto_spt")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("accion", StringArgumentType.word())
                        .then(Commands.m_82129_("nombre", StringArgumentType.word())
                                .executes(context -> {
                                    String accion = StringArgumentType.getString(context, "accion").toLowerCase();
                                    String nombre = StringArgumentType.getString(context, "nombre");

                                    // Busca el spawner más cercano en un radio de 50 bloques
                                    Vec3 pos = context.getSource().m_81371_();
                                    AABB box = new AABB(pos.f_82479_ - 50, pos.f_82480_ - 50, pos.f_82481_ - 50, pos.f_82479_ + 50, pos.f_82480_ + 50, pos.f_82481_ + 50);
                                    List<CustomSpawnerEntity> spawners = context.getSource().m_81372_().m_45976_(CustomSpawnerEntity.class, box);
                                    
                                    if (spawners.isEmpty()) {
                                        context.getSource().m_81352_(Component.m_237113_("No hay spawners cerca."));
                                        // Returns 0 as the failure result, after the error text is
                                        // sent through m_81352_.
                                        return 0;
                                    }

                                    // A linear search starts from the first element and compares
                                    // m_20238_(pos). Because the test is strict, ties keep the
                                    // spawner that came earlier.
                                    CustomSpawnerEntity nearest = spawners.get(0);
                                    double minDist = nearest.m_20238_(pos);
                                    for (CustomSpawnerEntity s : spawners) {
                                        if (s.m_20238_(pos) < minDist) {
                                            minDist = s.m_20238_(pos);
                                            nearest = s;
                                        }
                                    }

                                    if (accion.equals("set")) {
                                        // Each axis is floored before the cast, so negative
                                        // coordinates round down: x = -3.4 becomes -4, where a
                                        // plain cast would give -3. An existing name is
                                        // overwritten.
                                        nearest.waypoints.put(nombre, new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_)));
                                        context.getSource().m_288197_(() -> Component.m_237113_("Punto añadido."), true);
                                    } else if (accion.equals("remove")) {
                                        nearest.waypoints.remove(nombre);
                                        context.getSource().m_288197_(() -> Component.m_237113_("Punto eliminado."), true);
                                    }
                                    return 1;
                                }))));

        
        // /corazones set|remove|add <player> <cantidad>. cantidad is a number of hearts from 1 to
        // 100, and each heart becomes 2.0 health points.
        event.getDispatcher().register(Commands.m_82127_("corazones")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1, 100))
                                        .executes(context -> {
                                            
                                            ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                            int corazones = IntegerArgumentType.getInteger(context, "cantidad");
                                            // Example: 10 hearts becomes a value of 20.0.
                                            double healthPoints = corazones * 2.0; 

                                            
                                            AttributeInstance maxHealthAttr = target.m_21051_(Attributes.f_22276_);
                                            if (maxHealthAttr != null) {
                                                maxHealthAttr.m_22100_(healthPoints);
                                                
                                                // Lowered only when above the new maximum: setting
                                                // 15 hearts (30.0) on a player whose m_21223_ is
                                                // 40.0 cuts it to 30.0.
                                                if (target.m_21223_() > healthPoints) {
                                                    target.m_21153_((float) healthPoints);
                                                }
                                                
                                                // The message is sent only when the attribute
                                                // exists; otherwise the command returns 1 silently.
                                                context.getSource().m_288197_(() -> Component.m_237113_("§a¡Corazones de " + target.m_7755_().getString() + " establecidos a " + corazones + "!"), true);
                                            }
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1, 100))
                                        .executes(context -> {
                                            
                                            ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                            int corazones = IntegerArgumentType.getInteger(context, "cantidad");
                                            double healthToRemove = corazones * 2.0; 

                                            
                                            AttributeInstance maxHealthAttr = target.m_21051_(Attributes.f_22276_);
                                            if (maxHealthAttr != null) {
                                                double currentMax = maxHealthAttr.m_22115_();
                                                // The floor of 2.0 leaves at least one heart.
                                                // Example: a current value of 20.0 minus 15 hearts
                                                // (30.0) gives -10.0, which becomes 2.0.
                                                double newMax = Math.max(2.0, currentMax - healthToRemove); 
                                                maxHealthAttr.m_22100_(newMax);
                                                
                                                if (target.m_21223_() > newMax) {
                                                    target.m_21153_((float) newMax);
                                                }
                                                
                                                // The cast truncates odd values, so 21.0 is reported
                                                // as 10 hearts.
                                                int newHearts = (int) (newMax / 2.0);
                                                context.getSource().m_288197_(() -> Component.m_237113_("§a¡Corazones de " + target.m_7755_().getString() + " reducidos! Ahora tiene " + newHearts + " corazones."), true);
                                            }
                                            return 1;
                                        }))))
                .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("cantidad", IntegerArgumentType.integer(1, 100))
                                        .executes(context -> {
                                            
                                            ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                            int corazones = IntegerArgumentType.getInteger(context, "cantidad");
                                            double healthToAdd = corazones * 2.0; 

                                            
                                            AttributeInstance maxHealthAttr = target.m_21051_(Attributes.f_22276_);
                                            if (maxHealthAttr != null) {
                                                double currentMax = maxHealthAttr.m_22115_();
                                                // Only the maximum rises and current health is not
                                                // touched. Example: 20.0 plus 5 hearts gives 30.0.
                                                double newMax = currentMax + healthToAdd; // Sin límite superior
                                                maxHealthAttr.m_22100_(newMax);
                                                
                                                int newHearts = (int) (newMax / 2.0);
                                                context.getSource().m_288197_(() -> Component.m_237113_("§a¡Corazones de " + target.m_7755_().getString() + " aumentados! Ahora tiene " + newHearts + " corazones."), true);
                                            }
                                            return 1;
                                        })))));

    }
}
