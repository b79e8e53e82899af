/*
 * Checks what the client draws, as printed by the frame command: the colour tints on spawners,
 * their block model, and the red-light vignette. In the expected output, each tinted spawner must
 * be followed by a reset of the shader colour to white.
 */
package com.elnoto.show;

import static com.elnoto.show.Console.count;
import static com.elnoto.show.Console.expect;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.elnoto.show.minigames.GreenLightRedLightManager;

class ClientRenderTest {
    private static final String WHITE = "(1.00, 1.00, 1.00, 1.00)";
    private final Console console = new Console();

    @Test
    void invulnerableEntitiesAreTintedWithTheirColourThenWhiteAgain() {
        String spawners = "";
        // Builds five spawner commands with 40 health, one for each colour name. nada is the
        // untinted one and is drawn white without a reset after it.
        for (String colour : new String[] {"rojo", "rosa", "verde", "aqua", "nada"}) spawners += "/elnoto_sp \"minecraft:zombie\" 40 " + colour + "\n";
        String out = console.run("join Steve\nop Steve\nas Steve\n" + spawners + "frame\n");
        expect(out, "drawn with colour (1.00, 0.30, 0.40, 0.60)", "shader colour " + WHITE, "drawn with colour (1.00, 0.40, 0.80, 0.60)", "shader colour " + WHITE,
                "drawn with colour (0.20, 1.00, 0.20, 0.60)", "shader colour " + WHITE, "drawn with colour (0.20, 0.80, 1.00, 0.60)", "shader colour " + WHITE,
                "drawn with colour " + WHITE);
    }

    @Test
    void webonTintFollowsTheWallClock() {
        String out = console.run("join Steve\nop Steve\nas Steve\n/elnoto_sp \"minecraft:zombie\" 40 webon\nframe\nwait 1\nframe\n");
        // Captures each tint with alpha 0.60. If a find fails, group throws and the test fails.
        Matcher tint = Pattern.compile("drawn with colour (\\(.*, 0\\.60\\))").matcher(out);
        tint.find();
        String first = tint.group(1);
        tint.find();
        assertNotEquals(first, tint.group(1));
    }

    @Test
    void theSpawnerIsDrawnAsASpawnerBlock() {
        // The -0.5 shift on x and z centres the one-block model on the entity, inside a push/pop
        // pair.
        expect(console.run("join Steve\nop Steve\nas Steve\n/elnoto_sp \"minecraft:zombie\" 40 nada\nframe\n"),
                "  push\n  translate (-0.5, 0.0, -0.5)\n  block minecraft:spawner at translation (-0.5, 0.0, -0.5) render type cutout\n  pop");
    }

    @Test
    void redLightDrawsARedVignetteFadingOverTwentyTicks() {
        String out = console.run("join Steve\nop Steve\nas Steve\n/gl start\n/glrl red\nframe\nframe\ntick 10\nframe\ntick 9\nframe\ntick\nframe\n");
        // The manager is reached through static calls, so the game is stopped here to keep it out
        // of later tests.
        GreenLightRedLightManager.stopGame();
        // Five frames give only four vignettes because the frame after 20 ticks draws none. Alpha
        // is still 0.80 ten ticks in and falls to 0.08 at nineteen.
        count(4, out, "draw QUADS texture minecraft:textures/misc/vignette.png");
        expect(out, "vertex (0.0, 240.0, -90.0) uv (0.0, 1.0) colour (1.00, 0.00, 0.00, 0.80)", "> tick 10", "colour (1.00, 0.00, 0.00, 0.80)",
                "> tick 9", "colour (1.00, 0.00, 0.00, 0.08)");
    }
}
