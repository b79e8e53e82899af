// Stand-in for Minecraft 1.20.1's LightningBolt: a bolt that lasts a few ticks in the level.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Unlike Minecraft's bolt, this one starts no fire and hurts no entity.
        if (--life < 0) m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return super.toString() + (visualOnly ? " (visual only)" : "");
    }
}
