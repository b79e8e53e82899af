// Stand-in for Minecraft 1.20.1's ServerLevel: holds the blocks and entities, ticks them, and sends particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, Long> scheduledTicks = new HashMap<>();
    private long gameTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public List<Entity> getAllEntities() {
        return entities;
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, air());
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        System.out.println("block " + pos + " set to " + state);
        return true;
    }

    /**
     * The block argument is ignored and each position holds one pending tick, a later call
     * replacing it.
     */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.put(pos, gameTime + delay);
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        if (!(entity instanceof ServerPlayer)) System.out.println("entity added: " + entity);
        return true;
    }

    /**
     * Returns the number of all players in this level, at any distance, whereas vanilla counts
     * only players within range of the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("particle " + type + " x" + count + " at " + new Vec3(x, y, z));
        return players().size();
    }

    public void tick() {
        gameTime++;
        scheduledTicks.entrySet().removeIf(entry -> {
            if (entry.getValue() > gameTime) return false;
            System.out.println("block tick for " + m_8055_(entry.getKey()) + " at " + entry.getKey());
            return true;
        });
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        entities.removeIf(entity -> {
            if (entity.isRemoved()) System.out.println("entity removed: " + entity.getType() + " #" + entity.m_19879_());
            return entity.isRemoved();
        });
    }
}
