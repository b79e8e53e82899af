// Stand-in for Minecraft 1.20.1's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11778_ = sound("item.bucket.empty");
    public static final SoundEvent f_11852_ = sound("entity.enderman.teleport");
    public static final SoundEvent f_12275_ = sound("entity.player.levelup");
    public static final SoundEvent f_12507_ = sound("entity.villager.no");
    public static final SoundEvent f_12513_ = sound("item.totem.use");

    /**
     * Builds without registering, unlike Minecraft, which registers each sound.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
