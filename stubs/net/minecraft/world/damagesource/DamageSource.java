// Stand-in for Minecraft 1.20.1's DamageSource: the kind of damage and the entity behind it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {
    public Entity m_7639_() {
        return entity;
    }
}
