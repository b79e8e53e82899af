/*
 * Runs a host-driven rock-paper-scissors round: startGame gives each online player one rock, paper
 * and scissors item, makeChoice records the host's pick and arms a countdown, and the server tick
 * handler runs a 60-tick countdown and then a 100-tick wait before executeResult strikes and kills
 * every checked player not holding the item matching that pick. All round state lives in static
 * fields shared by these methods. stopGame clears them, and the tick handler returns at once while
 * the game is inactive.
 */
package com.elnoto.show.minigames;

import com.elnoto.show.ElnotoShow;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "webonesshow")
public class RockPaperScissorsManager {
    public enum Choice {
        ROCK("Piedra"), PAPER("Papel"), SCISSORS("Tijeras");

        private final String displayName;

        Choice(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    private static boolean gameActive = false;
    private static Choice currentChoice = null;
    /**
     * Both timers use -1 for idle; the tick handler acts only while one of them is above zero, and
     * the countdown takes priority over the wait.
     */
    private static int countdownTicks = -1;
    private static int waitTicks = -1;
    private static boolean waitingForResult = false;

    public static boolean isGameActive() {
        return gameActive;
    }

    public static void startGame() {
        gameActive = true;
        currentChoice = null;
        countdownTicks = -1;
        waitTicks = -1;
        waitingForResult = false;

        // Give items to players
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            // Only players online at this moment get items; players who join later receive none
            // from this class.
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                giveRPSItems(player);
            }
        }
    }

    public static void stopGame() {
        gameActive = false;
        currentChoice = null;
        countdownTicks = -1;
        waitTicks = -1;
        waitingForResult = false;
    }

    public static void makeChoice(Choice choice) {
        if (!gameActive) return;

        currentChoice = choice;
        countdownTicks = 60; // 3 seconds countdown (60 ticks)
        waitingForResult = false;

        // Announce the choice with countdown
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            String message = "§6Don Tobías ha elegido " + choice.getDisplayName() + "! §c(3 segundos)";
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_5661_(Component.m_237113_(message), true);
            }
        }
    }

    /**
     * Removes every stack of the three items first, with Integer.MAX_VALUE as the removal cap, so
     * restarting the game replaces earlier copies instead of adding to them.
     */
    private static void giveRPSItems(ServerPlayer player) {
        // Clear existing RPS items
        player.m_150109_().m_36022_(stack ->
            stack.m_41720_() == ElnotoShow.ROCK_ITEM.get() ||
            stack.m_41720_() == ElnotoShow.PAPER_ITEM.get() ||
            stack.m_41720_() == ElnotoShow.SCISSORS_ITEM.get(),
            Integer.MAX_VALUE,
            player.f_36095_.m_39730_()
        );

        // Give new RPS items
        player.m_150109_().m_36054_(new ItemStack(ElnotoShow.ROCK_ITEM.get()));
        player.m_150109_().m_36054_(new ItemStack(ElnotoShow.PAPER_ITEM.get()));
        player.m_150109_().m_36054_(new ItemStack(ElnotoShow.SCISSORS_ITEM.get()));
    }

    // Handle server tick for countdown and wait functionality
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both START and END phases, and filtering to END runs this state
        // machine once per tick.
        if (event.phase != TickEvent.Phase.END || !gameActive) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Countdown after the choice is announced
        if (countdownTicks > 0) {
            countdownTicks--;
            // Integer division turns ticks into a rounded-up second count: 59 to 40 show 3, 39 to
            // 20 show 2, and 19 to 0 show 1.
            int secondsLeft = (countdownTicks / 20) + 1;
            String message = "§6Don Tobías eligió " + currentChoice.getDisplayName() + "! §e" + secondsLeft + "...";
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_5661_(Component.m_237113_(message), true);
            }

            if (countdownTicks == 0) {
                // Start wait period before checking players
                waitTicks = 100; // 5 seconds wait
                waitingForResult = true;
            }
            // Returning here means the wait starts counting on the next tick, not on the tick that
            // ended the countdown.
            return;
        }

        // Handle wait period before checking players
        if (waitTicks > 0) {
            waitTicks--;
            int secondsLeft = (waitTicks / 20) + 1;
            String message = "§cVerificando en " + secondsLeft + "...";
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_5661_(Component.m_237113_(message), true);
            }

            // After 60 countdown ticks and 100 wait ticks, the result runs 160 ticks after
            // makeChoice.
            if (waitTicks == 0) {
                // Execute the result after wait is done
                executeResult();
            }
        }
    }

    private static void executeResult() {
        if (currentChoice == null) return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        Item requiredItem = switch (currentChoice) {
            case ROCK -> ElnotoShow.ROCK_ITEM.get();
            case PAPER -> ElnotoShow.PAPER_ITEM.get();
            case SCISSORS -> ElnotoShow.SCISSORS_ITEM.get();
        };

        // Check all players
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Players for whom either of these two checks holds are skipped and never punished.
            if (player.m_7500_() || player.m_5833_()) continue;

            ItemStack mainHand = player.m_21205_();
            // The comparison is on item identity, so stack size does not matter, and an empty main
            // hand fails the check and is punished.
            if (mainHand.m_41720_() != requiredItem) {
                // Punish player - lightning and damage
                punishPlayer(player);
            }
        }

        // Reset for next round
        currentChoice = null;
        waitingForResult = false;

        // Announce results
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            player.m_5661_(Component.m_237113_("§aRonda completada!"), true);
        }
    }

    private static void punishPlayer(ServerPlayer player) {
        // Spawn lightning at player
        ServerLevel level = player.m_284548_();
        // The entity factory can return null, in which case the strike is skipped but the damage
        // below still applies.
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning != null) {
            lightning.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            lightning.m_20874_(false);
            level.m_7967_(lightning);
        }

        // Instant kill
        player.m_20194_().execute(() -> {
            player.m_6469_(player.m_269291_().m_269548_(), 9999.0f);
        });
    }
}
