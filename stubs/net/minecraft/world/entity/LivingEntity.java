// Stand-in for Minecraft 1.20.1's LivingEntity: attributes, health, effects, hands, item use, damage and death
// (with Forge's LivingTickEvent, LivingDamageEvent and LivingDeathEvent).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type).createInstances();
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.7);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22115_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean m_6084_() {
        return !isRemoved() && !isDeadOrDying();
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    /** Adds the effect, or strengthens or lengthens the one already there, as Minecraft does. */
    public boolean m_7292_(MobEffectInstance instance) {
        // Unlike Minecraft, a weaker but longer effect is dropped, not kept hidden underneath, and
        // no Forge applicable event runs.
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        boolean longer = old != null && old.getDuration() != -1 && (instance.getDuration() == -1 || instance.getDuration() > old.getDuration());
        if (old != null && instance.getAmplifier() < old.getAmplifier()) return false;
        if (old != null && instance.getAmplifier() == old.getAmplifier() && !longer) return false;
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        activeEffects.clear();
        return any;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    /** One tick of using an item; at the end of its use duration the item is finished and its result held. */
    public void updateUsingItem() {
        // Unlike Minecraft, posts no LivingEntityUseItemEvent Tick or Finish events.
        if (!isUsingItem() || --useItemRemaining > 0) return;
        ItemStack used = useItem;
        useItem = ItemStack.f_41583_;
        setItemInHand(usedHand, used.m_41720_().m_5922_(used, level, this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.m_5776_() || isRemoved() || isDeadOrDying()) return false;
        // Only this event fires; Minecraft also posts LivingAttackEvent and LivingHurtEvent and
        // applies invulnerability ticks and armour first.
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_21153_(health - event.getAmount());
        System.out.printf("%s took %s damage (%s), health %s/%s%n", m_7755_().getString(), event.getAmount(), source.type(), health, m_21233_());
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        System.out.println(m_7755_().getString() + " died (" + source.type() + ")");
        dropAllDeathLoot();
    }

    /**
     * Only calls m_146870_; Minecraft's drops loot, equipment and experience, and the body is
     * removed after a 20-tick death animation.
     */
    protected void dropAllDeathLoot() {
        m_146870_();
    }

    @Override
    public void m_8119_() {
        // Dead entities stop here; Minecraft keeps ticking them through the death animation.
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        activeEffects.values().removeIf(effect -> !effect.tick());
        updateUsingItem();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Minecraft writes Health as a float, not a double.
        tag.putDouble("Health", health);
        ListTag attributeList = new ListTag();
        attributes.forEach((attribute, instance) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Name", attribute.name());
            entry.putDouble("Base", instance.m_22115_());
            attributeList.add(entry);
        });
        tag.m_128365_("Attributes", attributeList);
        ListTag effects = new ListTag();
        activeEffects.values().forEach(effect -> effects.add(effect.save()));
        tag.m_128365_("ActiveEffects", effects);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag attributeList = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < attributeList.size(); i++) {
            CompoundTag entry = attributeList.m_128728_(i);
            attributes.forEach((attribute, instance) -> {
                if (attribute.name().equals(entry.m_128461_("Name"))) instance.m_22100_(entry.getDouble("Base"));
            });
        }
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(effects.m_128728_(i));
            if (effect != null) activeEffects.put(effect.getEffect(), effect);
        }
        // Not clamped to max health as Minecraft's setHealth on load does.
        health = (float) tag.getDouble("Health");
    }

    @Override
    public String toString() {
        return super.toString() + ", health " + health + "/" + m_21233_() + ", effects " + new ArrayList<>(activeEffects.values());
    }
}
