// Stand-in for Minecraft 1.20.1's AreaEffectCloud: while it lives, gives its effects to living entities within its
// radius every 5 ticks, each entity again only after the reapplication delay.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity {
    private static final int REAPPLICATION_DELAY = 20;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private float radius = 3.0f;
    private int duration = 600, waitTime = 20;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6027_(x, y, z);
    }

    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // tickCount is never saved, so a reloaded cloud starts its wait and duration again,
        // whereas vanilla stores it as Age.
        if (tickCount >= waitTime + (long) duration) {
            m_146870_();
            return;
        }
        if (tickCount < waitTime || tickCount % 5 != 0) return;
        victims.values().removeIf(until -> tickCount >= until);
        AABB box = new AABB(m_20185_() - radius, m_20186_() - radius, m_20189_() - radius, m_20185_() + radius, m_20186_() + radius, m_20189_() + radius);
        // Every living entity in range qualifies here, while vanilla also skips entities that are
        // not affected by potions.
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, box, e -> !victims.containsKey(e))) {
            double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > radius * radius) continue;
            victims.put(entity, tickCount + REAPPLICATION_DELAY);
            effects.forEach(effect -> entity.m_7292_(effect.copy()));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Radius is written as a double, while vanilla stores it as a float.
        tag.putDouble("Radius", radius);
        tag.m_128405_("Duration", duration);
        tag.m_128405_("WaitTime", waitTime);
        ListTag list = new ListTag();
        effects.forEach(effect -> list.add(effect.save()));
        tag.m_128365_("Effects", list);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        radius = (float) tag.getDouble("Radius");
        duration = tag.m_128451_("Duration");
        waitTime = tag.m_128451_("WaitTime");
        ListTag list = tag.m_128437_("Effects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.m_128728_(i));
            if (effect != null) effects.add(effect);
        }
    }

    @Override
    public String toString() {
        return super.toString() + ", radius " + radius + ", effects " + effects;
    }
}
