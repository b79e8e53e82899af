// Stand-in for Minecraft 1.20.1's InventoryMenu: the player's 2x2 crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class InventoryMenu {
    private final CraftingContainer craftSlots = new Grid();

    public CraftingContainer m_39730_() {
        return craftSlots;
    }

    private static class Grid extends SimpleContainer implements CraftingContainer {
        Grid() {
            super(4);
        }
    }
}
