// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod places and draws.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(true, true));
    public static final Block STONE = register("stone", new Block(false, false));
    public static final Block f_49990_ = register("water", new Block(false, true));
    public static final Block f_50085_ = register("spawner", new Block(false, false));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
