// Stand-in for Minecraft 1.20.1's BlockState: a block's state, air or not, replaceable or not.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean air, replaceable;

    /**
     * The flags are set here, not taken from the block as in Minecraft.
     */
    public BlockState(Block block, boolean air, boolean replaceable) {
        this.block = block;
        this.air = air;
        this.replaceable = replaceable;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return air;
    }

    public boolean m_247087_() {
        return replaceable;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
