/*
 * Checks the spawner made by /elnoto_sp: its health and colour effect, the mob it spawns every 600
 * ticks, waypoints set with /elnoto_spt, and what survives a reload. spawners reads the spawner
 * entities straight from the server level so tests can assert on their fields.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.count;
import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class SpawnerTest {
    private static final String START = "join Steve\nop Steve\nas Steve\n";
    private final Console console = new Console();

    private List<CustomSpawnerEntity> spawners() {
        // Tests index this list as the first and second spawner created.
        return console.server.m_129783_().getAllEntities().stream().filter(CustomSpawnerEntity.class::isInstance).map(CustomSpawnerEntity.class::cast).toList();
    }

    @Test
    void spawnerCommandMakesASpawnerWithItsHealthAndAnEndlessColour() {
        // rojo gives an infinite invulnerable_rojo effect and nada gives none. Both still show
        // 40/40 health 100 ticks in.
        String out = console.run(START + "/elnoto_sp \"minecraft:zombie\" 40 rojo\n/elnoto_sp \"minecraft:zombie\" 40 nada\ntick 100\nentities\n");
        expect(out, "[Steve chat] Spawner generado correctamente.", "> entities", "health 40.0/40.0, effects [webonesshow:invulnerable_rojo infinite]",
                "health 40.0/40.0, effects []");
    }

    @Test
    void withoutWaypointsOneMobSpawnsAboveTheSpawnerEvery600Ticks() {
        // Nothing spawns in 599 ticks. Tick 600 spawns a zombie at y 65, one block above the
        // spawner.
        count(0, console.run(START + "/elnoto_sp \"minecraft:zombie\" 40 rojo\ntick 599\n"), "minecraft:zombie #");
        expect(console.run("tick\n"), "entity added: minecraft:zombie #", " at (0.50, 65.00, 0.50)");
    }

    @Test
    void withWaypointsHalfAsManyMobsSpawnEachAtAWaypoint() {
        // Four waypoints are set 10 blocks apart. After 600 ticks exactly 2 zombies appear, each
        // on one of them.
        String out = console.run(START + "/elnoto_sp \"minecraft:zombie\" 40 rojo\ntp -10.5 64 0.5\n/elnoto_spt set a\ntp -20.5 64 0.5\n/elnoto_spt set b\n"
                + "tp -30.5 64 0.5\n/elnoto_spt set c\ntp -40.5 64 0.5\n/elnoto_spt set d\ntick 600\n");
        Matcher added = Pattern.compile("entity added: minecraft:zombie #\\d+ at \\((.*)\\)").matcher(out);
        int spawned = 0;
        for (; added.find(); spawned++) {
            assertTrue(Set.of("-10.50, 64.00, 0.50", "-20.50, 64.00, 0.50", "-30.50, 64.00, 0.50", "-40.50, 64.00, 0.50").contains(added.group(1)), added.group());
        }
        assertEquals(2, spawned);
    }

    @Test
    void waypointsGoOnTheNearestSpawnerWithinFiftyBlocks() {
        // The first set fails because no spawner exists yet. At x 25, the spawner at x 30 is
        // nearer than the one at the origin, so a and b both go on it.
        String out = console.run(START + "/elnoto_spt set a\n/elnoto_sp \"minecraft:zombie\" 40 rojo\ntp 30 64 0\n/elnoto_sp \"minecraft:zombie\" 40 rojo\n"
                + "tp 25 64 0\n/elnoto_spt set a\n/elnoto_spt set b\n/elnoto_spt remove a\n");
        expect(out, "[Steve error] No hay spawners cerca.", "[Steve chat] Punto añadido.", "[Steve chat] Punto eliminado.");
        assertEquals(Set.of(), spawners().get(0).waypoints.keySet());
        assertEquals(Set.of("b"), spawners().get(1).waypoints.keySet());
    }

    @Test
    void aReloadedSpawnerKeepsItsTargetWaypointsAndHealth() {
        // The waypoint set after tp 10 64 0 is stored as the block centre (10.5, 64, 0.5), where
        // the skeleton later appears.
        console.run(START + "/elnoto_sp \"minecraft:skeleton\" 40 rojo\ntp 10 64 0\n/elnoto_spt set a\nreload\n");
        CustomSpawnerEntity spawner = spawners().get(0);
        assertEquals(Set.of("a"), spawner.waypoints.keySet());
        assertEquals(40f, spawner.m_21233_());
        assertTrue(spawner.m_21023_(ElnotoShow.INVULNERABLE_ROJO.get()));
        expect(console.run("tick 600\n"), "entity added: minecraft:skeleton #", " at (10.50, 64.00, 0.50)");
    }
}
