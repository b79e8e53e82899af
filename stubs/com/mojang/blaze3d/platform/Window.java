// Stand-in for Minecraft 1.20.1's Window.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85445_() { return 427; } // getGuiScaledWidth
    public int m_85446_() { return 240; } // getGuiScaledHeight
}
