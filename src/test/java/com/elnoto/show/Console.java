package com.elnoto.show;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A fresh stand-in server with the mod loaded, driven through its console as a user drives it. */
final class Console {
    /**
     * Each test gets its own Console. Successive run calls keep the world, the players and the
     * current "as" player.
     */
    final MinecraftServer server = new MinecraftServer();
    private final Main main = new Main(server);

    /** Runs the console lines and returns what they printed. */
    String run(String lines) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // UTF-8 is used on both sides, so Spanish messages with accents compare intact.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            main.run(new BufferedReader(new StringReader(lines)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Restored in finally, so a failing run does not leave System.out captured.
            System.setOut(stdout);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        // The output is echoed so it still shows in the test log.
        stdout.print(printed);
        return printed;
    }

    ServerPlayer player(String name) {
        return server.m_6846_().getPlayerByName(name);
    }

    /** Asserts that the parts stand in the output in this order. */
    static void expect(String output, String... parts) {
        // Each part is searched from the end of the previous match. Parts must therefore appear in
        // order and without overlap, and a repeated part needs that many occurrences.
        int from = 0;
        for (String part : parts) {
            int at = output.indexOf(part, from);
            assertTrue(at >= 0, "missing after position " + from + ": " + part + "\n" + output);
            from = at + part.length();
        }
    }

    static void count(int expected, String output, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end counts: "a x1 b x1"
        // splits into 3 pieces, giving 2. Pattern.quote makes characters such as '.' and '['
        // literal.
        assertEquals(expected, output.split(java.util.regex.Pattern.quote(part), -1).length - 1, part + "\n" + output);
    }
}
