/*
 * Checks the amulets and the eating heart by feeding scripted lines to a server console, then
 * inspecting the printed output and the players' state. JUnit makes a new instance for each test
 * method, so each test gets its own Console and server. Console.expect only requires its fragments
 * to appear in order, so other output may sit between them.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.count;
import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AmuletsTest {
    private final Console console = new Console();

    @Test
    void airAmuletDashesWhereThePlayerLooksThenCoolsDown() {
        // Two amulets are given so that one is left after the dash to probe the cooldown below.
        String out = console.run("join Steve\njoin Alex\nas Steve\ngive webonesshow:amulet_air 2\nlook 0 0\nuse\n");
        assertEquals(2.0, console.player("Steve").getDeltaMovement().f_82481_, 1e-9);
        // count fails unless the dash prints exactly 30 totem particles.
        count(30, out, "particle minecraft:totem_of_undying x1");
        expect(out, "sound minecraft:item.totem.use", "[client Steve] packet webonesshow:main TotemAnimationPacket",
                "[client Steve] item activation webonesshow:amulet_air", "[client Alex] packet", "now holds 1 webonesshow:amulet_air");
        // The use right after the dash and the use 79 ticks later both fail and keep the amulet.
        // The use once 80 ticks have passed succeeds and is consumed.
        expect(console.run("use\ntick 79\nuse\ntick\nuse\n"), "FAIL, now holds 1", "FAIL, now holds 1", "CONSUME, now holds empty");
    }

    @Test
    void trueLoveHealsOnlyPlayersWithinTenBlocks() {
        // Both victims drop to 10 health, but Near stands at x 3 and Far at x 30. Only Near ends
        // up back at full 20 health.
        String out = console.run("join Steve\njoin Near\njoin Far\nas Near\ntp 3 64 0.5\nhurt 10\nas Far\ntp 30 64 0.5\nhurt 10\n"
                + "as Steve\ngive webonesshow:amulet_true_love\nuse\n");
        expect(out, "[Near action bar] Steve te ha regenerado la vida máxima!", "[Steve action bar] Has curado a Near!", "now holds empty");
        assertEquals(20f, console.player("Near").m_21223_());
        assertEquals(10f, console.player("Far").m_21223_());
        expect(console.run("status Near"), "minecraft:regeneration 40t");
    }

    @Test
    void trueLoveAloneHealsNobody() {
        expect(console.run("join Steve\nas Steve\ngive webonesshow:amulet_true_love\nuse\n"), "[Steve action bar] No hay jugadores cercanos para curar.");
    }

    @Test
    void keepInventoryAmuletGivesItsEffect() {
        String out = console.run("join Steve\nas Steve\ngive webonesshow:amulet_keep_inventory\nuse\nstatus\n");
        // 144 hours is 144 × 3600 s × 20 ticks = 10,368,000 ticks, the duration status prints.
        expect(out, "[Steve action bar] Efecto KeepInventory aplicado por 144 horas!", "now holds empty",
                "webonesshow:keep_inventory 10368000t", "webonesshow:amulet_keep_inventory=40");
    }

    @Test
    void waterdropPlacesWaterThatGoesAwayAfterASecond() {
        // The water appears in Steve's own block, and waiting 1.5 seconds puts the second check
        // past the one-second mark.
        String out = console.run("join Steve\nas Steve\ntp 4 64 4\ngive webonesshow:amulet_waterdrop\nuse\nblock 4 64 4\nwait 1.5\nblock 4 64 4\n");
        expect(out, "> block 4 64 4\nminecraft:water", "sound minecraft:item.bucket.empty", "> block 4 64 4\nminecraft:air");
    }

    @Test
    void eatingHeartRefusesAtTenHeartsAndOtherwiseAddsOne() {
        // At the starting 10 hearts the first use is refused and both items are kept. The op-only
        // /corazones then lowers Steve to 8 hearts, and the second use raises him to 9.
        String out = console.run("join Steve\nop Steve\nas Steve\ngive webonesshow:eating_heart 2\nuse\n/corazones remove Steve 2\nuse\n");
        expect(out, "[Steve action bar] Ya tienes el máximo de vida (10 corazones)!", "FAIL, now holds 2",
                "[Steve action bar] +1 Corazón! Ahora tienes 9 corazones máximos.", "now holds 1 webonesshow:eating_heart");
        assertEquals(18f, console.player("Steve").m_21233_());
        assertEquals(18f, console.player("Steve").m_21223_());
    }

    @Test
    void tooltipsAreTranslatedThroughTheLangFile() {
        // The third give argument is the slot, so select 1 puts the bracelet in hand before the
        // second tooltip.
        String out = console.run("join Steve\nas Steve\ngive webonesshow:amulet_return\ntooltip\ngive webonesshow:bracelet 1 1\nselect 1\ntooltip\n");
        expect(out, "  Click Derecho para volver al lugar\n  donde moriste por última vez.\n  Nota: Se consume, te quita 1 corazón de vida máxima.",
                "  Una pulsera sin amuleto.");
    }
}
