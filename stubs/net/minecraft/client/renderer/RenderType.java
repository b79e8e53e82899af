// Stand-in for Minecraft 1.20.1's RenderType.
package net.minecraft.client.renderer;

/**
 * Holds only a name, not render state.
 */
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private final String name;

    private RenderType(String name) { this.name = name; }
    public static RenderType m_110463_() { return CUTOUT; } // cutout

    @Override public String toString() { return name; }
}
