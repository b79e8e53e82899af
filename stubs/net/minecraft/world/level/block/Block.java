// Stand-in for Minecraft 1.20.1's Block: a registered block with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    private final BlockState defaultState;

    public Block(boolean air, boolean replaceable) {
        this.defaultState = new BlockState(this, air, replaceable);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public String toString() {
        // Minecraft wraps the key as Block{key}; here it prints bare.
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
