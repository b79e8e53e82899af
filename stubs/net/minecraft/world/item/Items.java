// Stand-in for Minecraft 1.20.1's Items: air and a few plain vanilla items to hand out.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air");

    static {
        for (String name : new String[] {"diamond", "stone", "bread", "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots", "shield"}) {
            register(name);
        }
    }

    private static Item register(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
