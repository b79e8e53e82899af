// Stand-in for Minecraft 1.20.1's Level: blocks (air where nothing was set), entities, sounds and the world spawn.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));

    public final RandomSource f_46441_ = RandomSource.create();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public abstract MinecraftServer m_7654_();

    public abstract List<Entity> getAllEntities();

    public abstract BlockState m_8055_(BlockPos pos);

    public abstract boolean m_7731_(BlockPos pos, BlockState state, int flags);

    public BlockPos m_220360_() {
        // Always (0, 64, 0) in this stub, while Minecraft reads the spawn point from the level's
        // saved data.
        return new BlockPos(0, 64, 0);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : getAllEntities()) {
            if (entity.m_19879_() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints the sound and position, ignoring the excluded player, source, volume and
        // pitch, where Minecraft's server level sends the sound to nearby players other than the
        // excluded one.
        System.out.println("sound " + sound + " at " + new Vec3(x, y, z));
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    protected static BlockState air() {
        return Blocks.f_50016_.m_49966_();
    }
}
