// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("minecraft:totem_of_undying");
}
