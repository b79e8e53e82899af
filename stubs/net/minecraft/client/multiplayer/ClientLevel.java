// Stand-in for Minecraft 1.20.1's ClientLevel: a client's view of the server level, with its own player in place.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    private final Minecraft minecraft;

    public ClientLevel(ServerLevel serverLevel, Minecraft minecraft) {
        super(serverLevel.m_46472_(), true);
        this.serverLevel = serverLevel;
        this.minecraft = minecraft;
    }

    public ServerLevel getServerLevel() {
        return serverLevel;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public List<Entity> getAllEntities() {
        // Reads the server level's entities live and swaps in this client's player by id, while
        // Minecraft's client keeps its own copies.
        return serverLevel.getAllEntities().stream()
                .map(e -> e.m_19879_() == minecraft.f_91074_.m_19879_() ? (Entity) minecraft.f_91074_ : e).toList();
    }

    public Iterable<Entity> m_104735_() {
        return getAllEntities();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return serverLevel.m_8055_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Block changes are refused here, while Minecraft's client level applies them.
        return false;
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        System.out.println("[client " + minecraft.f_91074_.m_7755_().getString() + "] sound " + sound + " at " + new Vec3(x, y, z));
    }
}
