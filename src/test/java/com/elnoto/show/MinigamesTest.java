/*
 * Checks Green Light Red Light and Rock Paper Scissors through operator commands and ticks. Both
 * managers are used through static calls, so stopGames ends both after each test. RED sets up a
 * game with Steve as operator and Bob as a player, then calls red light.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.elnoto.show.minigames.GreenLightRedLightManager;
import com.elnoto.show.minigames.RockPaperScissorsManager;

class MinigamesTest {
    private static final String RED = "join Steve\njoin Bob\nop Steve\nas Steve\n/gl start\n/glrl red\n";
    private final Console console = new Console();

    @AfterEach
    void stopGames() {
        GreenLightRedLightManager.stopGame();
        RockPaperScissorsManager.stopGame();
    }

    @Test
    void redLightKillsWhoMovesSidewaysAndGreenLetsThemMove() {
        // Covers the error cases, then Bob's sideways move five ticks into red light, which kills
        // him. Under green light nothing is printed between Carl's move and /gl stop.
        String out = console.run("join Steve\njoin Bob\njoin Carl\nop Steve\nas Steve\n/glrl red\n/gl start\n/gl start\n/glrl blue\n/glrl red\n"
                + "tick 5\nas Bob\ntp 3 64 0\nas Steve\ntick\n/glrl green\nas Carl\ntp 9 64 9\ntick 3\nas Steve\n/gl stop\n");
        // 16711680 equals 0xFF0000 and 65280 equals 0x00FF00; both are sent with a 20-tick
        // duration.
        expect(out, "[Steve error] §cEl juego no está activo!", "iniciado!", "[Steve error] §cEl juego Green Light Red Light ya está activo!",
                "[Steve error] §cColor inválido", "[client Bob] packet webonesshow:minigames VignettePacket [color=16711680, durationTicks=20]",
                "¡LUZ ROJA!", "[broadcast] §cBob ", "Bob died", "[client Carl] packet webonesshow:minigames VignettePacket [color=65280, durationTicks=20]",
                "> tp 9 64 9\n> tick 3\n> as Steve\n> /gl stop\n[Steve chat] §cGreen Light Red Light detenido.");
        assertFalse(console.player("Steve").isDead());
    }

    @Test
    void movingWithinTheFiveGraceTicksIsSafe() {
        // A move after four ticks survives, while the move after five in the first test kills.
        console.run(RED + "tick 4\nas Bob\ntp 3 64 0\ntick 2\n");
        assertFalse(console.player("Bob").isDead());
    }

    @Test
    void movingOnlyUpOrDownIsSafe() {
        // x and z stay at 0.5; only y changes.
        console.run(RED + "tick 5\nas Bob\ntp 0.5 80 0.5\ntick 2\n");
        assertFalse(console.player("Bob").isDead());
    }

    @Test
    void whoRespawnsDuringRedLightIsNotKilledAgain() {
        // Bob dies on his first sideways move, then respawns and moves again in the same red
        // light.
        console.run(RED + "tick 5\nas Bob\ntp 3 64 0\ntick\nrespawn\ntick 2\ntp 6 64 0\ntick 3\nrespawn\ntick 2\n");
        assertFalse(console.player("Bob").isDead());
    }

    @Test
    void rockPaperScissorsStrikesWhoDoesNotHoldTheChoice() {
        // The rock given to slot 5 is gone after start, because the inventory line ends right
        // after the three items in slots 0 to 2.
        String out = console.run("join Steve\njoin Bob\nop Steve\nas Steve\n/elegir rock\ngive webonesshow:rock 1 5\n/rock-paper-scissors start\nstatus\n"
                + "/elegir lizard\n/elegir rock\nas Bob\nselect 1\nas Steve\ntick 159\n");
        expect(out, "[Steve error] §cEl juego no está activo!", "inventory: [0] 1 webonesshow:rock [1] 1 webonesshow:paper [2] 1 webonesshow:scissors\n",
                "[Steve error] §cElección inválida", "[Bob action bar] §6Don Tobías ha elegido Piedra! §c(3 segundos)");
        // Bob still lives 159 ticks after start; the strike comes on the 160th.
        assertFalse(console.player("Bob").isDead());
        expect(console.run("tick\n/rock-paper-scissors stop\n"), "entity added: minecraft:lightning_bolt", "Bob died (lightningBolt)",
                "[Steve action bar] §aRonda completada!", "[Steve chat] §cRock Paper Scissors detenido.");
        assertTrue(console.player("Bob").isDead());
        assertFalse(console.player("Steve").isDead());
    }

    @Test
    void tabOffersEachGamesWords() {
        expect(console.run("join Steve\nop Steve\nas Steve\nsuggest /glrl \nsuggest /elegir \nsuggest /rock-paper-scissors \n"),
                "[green, red]", "[rock, paper, scissors]", "[start, stop]");
    }
}
