// Stand-in for Minecraft 1.20.1's DamageSources: the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269548_() {
        return new DamageSource("lightningBolt", null);
    }

    public DamageSource m_287172_() {
        return new DamageSource("genericKill", null);
    }

    public DamageSource m_269264_() {
        return new DamageSource("generic", null);
    }

    public DamageSource m_269075_(Entity attacker) {
        return new DamageSource("player", attacker);
    }
}
