/*
 * Checks that starting a Console registers the mod's effects, entity type, items, creative tab and
 * commands. It also checks that only operators can run those commands. Registry entries are
 * counted by filtering their keys on the mod id.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

class ModLoadTest {
    @Test
    void theModLoadsItsEffectsEntityItemsTabAndCommands() {
        // Created first because the command tree checked below belongs to its server.
        Console console = new Console();
        assertEquals(6, ids(ForgeRegistries.MOB_EFFECTS).size());
        assertEquals(List.of("webonesshow:spawner_entidad"), ids(ForgeRegistries.ENTITY_TYPES));
        assertEquals(13, ids(ForgeRegistries.ITEMS).size());
        assertEquals("Webones Show", ElnotoShow.WBNS_TAB.get().getDisplayName().getString());
        assertEquals(13, ElnotoShow.WBNS_TAB.get().getDisplayItems().size());
        for (String command : List.of("elnoto", "elnoto_ef", "elnoto_sp", "elnoto_spt", "corazones", "gl", "glrl", "rock-paper-scissors", "elegir")) {
            assertNotNull(console.server.getCommands().getDispatcher().getRoot().getChild(command), command);
        }
    }

    @Test
    void anOperatorRunsTheModsCommandsFromTheConsole() {
        // /gl start before op fails as an unknown command. After op, status, suggestions and the
        // invalid-action message all work.
        String out = new Console().run("join Steve\nas Steve\n/gl start\nop Steve\nstatus\nsuggest /gl \n/gl dance\n");
        expect(out, "[Steve error] Unknown command", "Steve: health 20.0/20.0", "[start, stop]", "[Steve error] §cAcción inválida. Usa: start o stop");
    }

    private static List<String> ids(IForgeRegistry<?> registry) {
        // Keeps only keys whose text begins with ElnotoShow.MODID.
        return registry.getValues().stream().map(v -> keyOf(registry, v)).filter(id -> id.startsWith(ElnotoShow.MODID)).toList();
    }

    @SuppressWarnings("unchecked")
    private static <V> String keyOf(IForgeRegistry<V> registry, Object value) {
        // The unchecked cast lets values from a wildcard registry be passed back to its own
        // getKey.
        return registry.getKey((V) value).toString();
    }
}
