// Stand-in for Minecraft 1.20.1's PlayerList: who is online, broadcasts, operators and respawning.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_7755_().getString().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer placeNewPlayer(String name) {
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, name);
        BlockPos spawn = level.m_220360_();
        player.m_6027_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        players.add(player);
        level.m_7967_(player);
        return player;
    }

    public void op(String name) {
        ops.add(name);
    }

    public int getPermissionLevel(ServerPlayer player) {
        return ops.contains(player.m_7755_().getString()) ? 4 : 0;
    }

    public void m_240416_(Component message, boolean overlay) {
        System.out.println("[broadcast] " + message.getString());
    }

    /** A dead player comes back as a fresh player, with its respawn point, at its bed or else at the world spawn. */
    public ServerPlayer respawn(ServerPlayer dead) {
        // The stored point is used as it is, without vanilla's check that a bed or anchor still
        // stands there.
        ServerLevel level = dead.m_8961_() == null ? null : server.m_129880_(dead.m_8963_());
        BlockPos pos = level == null ? server.m_129783_().m_220360_() : dead.m_8961_();
        if (level == null) level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, dead.m_7755_().getString());
        player.setId(dead.m_19879_());
        player.setUUID(dead.m_20148_());
        player.setRespawnPosition(dead.m_8963_(), dead.m_8961_());
        player.gameMode = dead.gameMode;
        player.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        dead.m_9236_().getAllEntities().remove(dead);
        players.set(players.indexOf(dead), player);
        level.m_7967_(player);
        // Only the respawn event is posted here; Forge also posts PlayerEvent.Clone for the new
        // player on respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
