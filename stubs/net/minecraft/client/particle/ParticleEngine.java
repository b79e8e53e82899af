// Stand-in for Minecraft 1.20.1's ParticleEngine: prints the particle emitters a client starts.
package net.minecraft.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;

public class ParticleEngine {
    private final Minecraft minecraft;

    public ParticleEngine(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Only prints; Minecraft spawns an emitter that follows the entity for lifetime ticks.
     */
    public void m_107332_(Entity entity, ParticleOptions particle, int lifetime) {
        System.out.println("[client " + minecraft.f_91074_.m_7755_().getString() + "] particles " + particle + " around "
                + entity.getType() + " #" + entity.m_19879_() + " for " + lifetime + " ticks");
    }
}
