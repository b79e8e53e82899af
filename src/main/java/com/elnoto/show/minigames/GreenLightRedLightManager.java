/*
 * Holds the server-side state for a red light, green light game. startGame and stopGame reset the
 * two flags and both per-player maps. setGreenLight and setRedLight switch phase, record every
 * online player's position again and send each player a 20-tick vignette packet in green or red.
 * During red light only, each server tick compares each player's X and Z to the last recorded
 * position. Anyone who moved more than 0.05 blocks on either axis is killed and announced in chat.
 * These static methods and the tick handler share the two HashMaps.
 */
package com.elnoto.show.minigames;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import com.elnoto.show.ElnotoShow;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = ElnotoShow.MODID)
public class GreenLightRedLightManager {

    /**
     * Phase flags. The movement check runs only while both are true.
     */
    private static boolean gameActive = false;
    private static boolean isRedLight = false;
    /**
     * Last sampled position per player UUID. A missing entry means the next sample becomes the
     * baseline instead of being compared.
     */
    private static final Map<UUID, Vec3> lastPositions = new HashMap<>();
    /**
     * Remaining grace ticks per player after a switch to red light. Spent entries stay at 0 until
     * a reset.
     */
    private static final Map<UUID, Integer> movementCooldown = new HashMap<>();

    /**
     * Each entry takes the player name through its single %s.
     */
    private static final String[] DEATH_MESSAGES_COMMON = {
            "§c%s se ha movido!",
            "§c%s decidió que era buen momento para perder."
    };

    private static final String DEATH_MESSAGE_RARE = "§c%s ha sido asesinado/a por wrongstudio.webonesshow.moveinredlight";

    private static final Random random = new Random();

    public static boolean isGameActive() {
        return gameActive;
    }

    /**
     * Snapshots every online player so the first check compares against where they stood when the
     * game began. Players who join later start without an entry.
     */
    public static void startGame() {
        gameActive = true;
        isRedLight = false;
        lastPositions.clear();
        movementCooldown.clear();

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                lastPositions.put(player.m_20148_(), player.m_20182_());
            }
        }
    }

    public static void stopGame() {
        gameActive = false;
        isRedLight = false;
        lastPositions.clear();
        movementCooldown.clear();
    }

    /**
     * Does nothing unless a game is running. Baselines are refreshed even though green light
     * itself is never checked.
     */
    public static void setGreenLight() {
        if (!gameActive) return;
        isRedLight = false;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                lastPositions.put(player.m_20148_(), player.m_20182_());
            }

            // Broadcast GREEN vignette to all players (20 ticks)
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                ModNetworkingMinigames.sendVignettePacket(player, 0x00FF00, 20);
            }
        }
    }

    public static void setRedLight() {
        if (!gameActive) return;
        isRedLight = true;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                lastPositions.put(player.m_20148_(), player.m_20182_());
                // Gives each online player 5 ticks in which movement is not punished.
                movementCooldown.put(player.m_20148_(), 5);
            }

            // Broadcast RED vignette to all players (20 ticks)
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                ModNetworkingMinigames.sendVignettePacket(player, 0xFF0000, 20);
            }
        }
    }

    public static boolean isRedLight() {
        return isRedLight;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each player is checked once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!gameActive || !isRedLight) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UUID playerId = player.m_20148_();

            // Check cooldown
            if (movementCooldown.containsKey(playerId)) {
                // During grace the baseline follows the player, so the comparison starts from
                // where they stand when grace ends. Example: set to 5 at the switch, the next five
                // ticks lower it to 0, and the sixth tick is checked.
                int cooldown = movementCooldown.get(playerId);
                if (cooldown > 0) {
                    movementCooldown.put(playerId, cooldown - 1);
                    lastPositions.put(playerId, player.m_20182_());
                    continue;
                }
            }

            // Don't check the dead: their position starts again where they respawn
            if (!player.m_6084_()) {
                // Dropping the entry makes the first tick after respawn record a baseline instead
                // of comparing against the death location.
                lastPositions.remove(playerId);
                continue;
            }

            // Don't check creative or spectator
            if (player.m_7500_() || player.m_5833_()) {
                // The baseline keeps tracking these players, so one switched to survival mid-round
                // is compared from their current spot.
                lastPositions.put(playerId, player.m_20182_());
                continue;
            }

            Vec3 lastPos = lastPositions.get(playerId);
            Vec3 currentPos = player.m_20182_();

            // With no stored position, as for a new or respawned player, there is no check this
            // tick. The position is saved below for the next tick.
            if (lastPos != null) {
                // Example: a move of 0.06 on X kills, while 0.04 on both X and Z does not. A
                // change in Y alone is ignored.
                double deltaX = Math.abs(currentPos.f_82479_ - lastPos.f_82479_);
                double deltaZ = Math.abs(currentPos.f_82481_ - lastPos.f_82481_);

                // Kill if moved horizontally (vertical movement is ignored)
                if (deltaX > 0.05 || deltaZ > 0.05) {
                    killPlayerForMoving(player);
                    continue;
                }
            }

            // Players who pass get their current position as the next tick's baseline, so the 0.05
            // limit applies to each single tick's movement.
            lastPositions.put(playerId, currentPos);
        }
    }

    private static void killPlayerForMoving(ServerPlayer player) {
        // Removes the baseline first so that, whether or not the damage kills, the next tick
        // records a new baseline instead of punishing the same move again.
        lastPositions.remove(player.m_20148_());

        String deathMessage;
        // Values 0 to 4 out of 0 to 99 pick the rare message, about 5 percent of deaths. All other
        // values pick one common message uniformly.
        int chance = random.nextInt(100);

        if (chance < 5) {
            deathMessage = String.format(DEATH_MESSAGE_RARE, player.m_7755_().getString());
        } else {
            deathMessage = String.format(DEATH_MESSAGES_COMMON[random.nextInt(DEATH_MESSAGES_COMMON.length)],
                    player.m_7755_().getString());
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.m_6846_().m_240416_(Component.m_237113_(deathMessage), false);
        }

        // Applies 9999 damage in a single hit.
        player.m_6469_(player.m_269291_().m_287172_(), 9999.0F);
    }
}
