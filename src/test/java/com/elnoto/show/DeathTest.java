/*
 * Checks what lethal damage and death do with each item in play. The bed totem and the experience
 * amulet save the player, and the return amulet teleports back to the last death. Maximum health,
 * and inventory under the keep-inventory effect, persist through respawn.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DeathTest {
    private final Console console = new Console();

    @Test
    void bedTotemInAHandSavesAndTakesThePlayerToItsBedOrTheWorldSpawn() {
        // hurt 25 is more than the 20 health Steve has. The totem saves him and moves him to the
        // centre of the block at 100 70 100.
        String out = console.run("join Steve\nas Steve\nspawnpoint 100 70 100\ngive webonesshow:totem_bed 1 offhand\ntp 5 64 5\nhurt 25\nstatus\n");
        expect(out, "Steve teleported to (100.50, 70.00, 100.50)", "[client Steve] item activation webonesshow:totem_bed",
                "Steve: health 1.0/20.0", "minecraft:regeneration 900t x2, minecraft:absorption 100t x2, minecraft:fire_resistance 800t", "offhand: empty");
        // Alex has no spawnpoint and holds the totem in the main hand, so he lands at the world
        // spawn.
        expect(console.run("join Alex\nas Alex\ngive webonesshow:totem_bed\ntp 5 64 5\nhurt 25\n"), "Alex teleported to (0.50, 64.00, 0.50)");
        assertFalse(console.player("Alex").isDead());
    }

    @Test
    void bedTotemOutsideTheHandsDoesNotSave() {
        // Slot 5 is in the inventory but in neither hand, so the totem does not trigger.
        console.run("join Steve\nas Steve\ngive webonesshow:totem_bed 1 5\nhurt 25\n");
        assertTrue(console.player("Steve").isDead());
    }

    @Test
    void experienceAmuletSavesForThirtyLevels() {
        // 1395 points is exactly level 30, and the amulet saves Steve from slot 20, outside the
        // hands, leaving level 0. Alex's 1394 points give level 29, so he dies.
        String out = console.run("join Steve\nas Steve\nxp 1395\ngive webonesshow:amulet_experience 1 20\nhurt 30\nstatus\n");
        expect(out, "[Steve action bar] ¡El Amuleto de Experiencia te ha salvado! (-30 niveles)", "Steve: health 1.0/20.0", "level 0");
        assertTrue(console.player("Steve").m_150109_().f_35974_.get(20).m_41619_());
        expect(console.run("join Alex\nas Alex\nxp 1394\nstatus\ngive webonesshow:amulet_experience\nhurt 30\n"), "level 29", "Alex died");
    }

    @Test
    void returnAmuletTakesThePlayerBackToItsLastDeathForAHeart() {
        // The first use, before any death, is refused and keeps the amulet. After Steve dies at 20
        // 64 20, the second use takes him back there and drops him from 10 hearts to 9, which is
        // 18 health.
        String out = console.run("join Steve\nas Steve\ngive webonesshow:amulet_return\nuse\ntp 20 64 20\nhurt 30\nrespawn\ngive webonesshow:amulet_return\nuse\n");
        expect(out, "[Steve chat] §c¡No tienes una ubicación de muerte registrada!", "now holds 1 webonesshow:amulet_return",
                "Steve teleported to (20.50, 64.00, 20.50)", "[Steve chat] §a¡Teletransportado a tu última muerte! §7Corazones restantes: §c9", "now holds empty");
        assertEquals(18f, console.player("Steve").m_21233_());
    }

    @Test
    void returnAmuletIsRefusedAtOneHeart() {
        // Steve dies first so that a death location exists; the refusal then comes from the single
        // heart left.
        String out = console.run("join Steve\nop Steve\nas Steve\nhurt 30\nrespawn\n/corazones set Steve 1\ngive webonesshow:amulet_return\nuse\n");
        expect(out, "[Steve chat] §c¡No puedes hacer esto!", "now holds 1 webonesshow:amulet_return");
    }

    @Test
    void keepInventoryEffectGivesEverythingBackAfterRespawn() {
        // The same items script runs for Steve, who first used the amulet from slot 8, and for
        // Alex, who did not. 100 points is level 7.
        String items = "give minecraft:diamond 5\ngive minecraft:iron_helmet 1 head\ngive minecraft:shield 1 offhand\nxp 100\nhurt 30\nrespawn\nstatus\n";
        String out = console.run("join Steve\nas Steve\ngive webonesshow:amulet_keep_inventory 1 8\nselect 8\nuse\n" + items);
        expect(out, "Steve dropped: nothing", "level 7 (100 points)", "[0] 5 minecraft:diamond", "head 1 minecraft:iron_helmet", "offhand: 1 minecraft:shield");
        expect(console.run("join Alex\nas Alex\n" + items), "Alex dropped: 5 minecraft:diamond", "level 0 (0 points)", "inventory:\n", "head empty", "offhand: empty");
    }

    @Test
    void maximumHealthIsKeptAcrossDeath() {
        // 15 hearts is 30 health points, and that maximum must survive death and respawn.
        console.run("join Steve\nop Steve\nas Steve\n/corazones set Steve 15\nhurt 40\nrespawn\n");
        assertEquals(30f, console.player("Steve").m_21233_());
    }
}
