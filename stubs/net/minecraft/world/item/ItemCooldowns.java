// Stand-in for Minecraft 1.20.1's ItemCooldowns: the ticks left before each item can be used again.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new LinkedHashMap<>();

    public boolean m_41519_(Item item) {
        return remaining.containsKey(item);
    }

    public void m_41524_(Item item, int ticks) {
        remaining.put(item, ticks);
    }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }

    @Override
    public String toString() {
        return remaining.toString();
    }
}
