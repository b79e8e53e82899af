// Stand-in for Minecraft 1.20.1's chat colours.
package net.minecraft;

/**
 * Only these five values; the game's enum has all sixteen colours plus the style codes and RESET.
 */
public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, RED, YELLOW
}
