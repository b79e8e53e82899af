// Stand-in for Minecraft 1.20.1's MobEffectInstance: an effect with its remaining ticks (-1: without end) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public MobEffectInstance copy() {
        return new MobEffectInstance(effect, duration, amplifier, ambient, visible, showIcon);
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        if (duration == -1) return true;
        return --duration > 0;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // The effect is saved under Id as its registry name, while vanilla 1.20.1 writes a numeric
        // id there.
        tag.m_128359_("Id", ForgeRegistries.MOB_EFFECTS.getKey(effect).toString());
        tag.m_128405_("Duration", duration);
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"),
                tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"), tag.m_128471_("ShowIcon"));
    }

    @Override
    public String toString() {
        return effect + " " + (duration == -1 ? "infinite" : duration + "t") + (amplifier > 0 ? " x" + (amplifier + 1) : "");
    }
}
