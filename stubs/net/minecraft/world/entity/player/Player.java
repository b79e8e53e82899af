// Stand-in for Minecraft 1.20.1's Player: inventory, abilities, item cooldowns, experience, and its drops at death.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public int f_36078_;
    public int f_36079_;
    public float experienceProgress;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22279_, 0.1);
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.f_35976_.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.selected, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /** The stand-in player is never hungry, so only food that can always be eaten is eaten. */
    public boolean m_36391_(boolean canAlwaysEat) {
        // Abilities are not consulted either, while Minecraft also lets an invulnerable player eat
        // at any time.
        return canAlwaysEat;
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public abstract boolean m_7500_();

    public int getXpNeededForNextLevel() {
        return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    public void m_6756_(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        f_36079_ = Math.max(0, f_36079_ + points);
        while (experienceProgress >= 1.0f) {
            experienceProgress = (experienceProgress - 1.0f) * getXpNeededForNextLevel();
            m_6749_(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            experienceProgress = 0;
            f_36079_ = 0;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }

    @Override
    protected void dropAllDeathLoot() {
        // Prints the items and throws them away instead of dropping them into the level, ignores
        // the keepInventory rule, and zeroes experience here, while Minecraft resets it only when
        // the player respawns.
        StringBuilder dropped = new StringBuilder();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) dropped.append(dropped.length() > 0 ? ", " : "").append(inventory.m_8020_(i));
        }
        inventory.m_6211_();
        System.out.println(name + " dropped: " + (dropped.length() > 0 ? dropped : "nothing") + "; experience lost: " + f_36079_ + " points");
        f_36078_ = 0;
        f_36079_ = 0;
        experienceProgress = 0;
    }
}
