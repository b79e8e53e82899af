// Stand-in for Minecraft 1.20.1's client: one client a player; getInstance() is the client now receiving or drawing.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Map<UUID, Minecraft> CLIENTS = new HashMap<>();
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final ParticleEngine f_91061_ = new ParticleEngine(this);
    public final GameRenderer f_91063_ = new GameRenderer(this);
    private final Window window = new Window();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    public static Minecraft m_91087_() {
        // Returns the client that runAs has made current, or null outside runAs, while Minecraft's
        // own method returns the single client of the process.
        return instance;
    }

    /** Runs the action on the player's client, its level and player brought up to date with the server's. */
    public static void runAs(ServerPlayer player, Runnable action) {
        Minecraft client = CLIENTS.computeIfAbsent(player.m_20148_(), uuid -> new Minecraft());
        if (client.f_91073_ == null || client.f_91073_.getServerLevel() != player.m_284548_()) {
            client.f_91073_ = new ClientLevel(player.m_284548_(), client);
            client.f_91074_ = new LocalPlayer(client.f_91073_, player.m_7755_().getString());
        }
        client.f_91074_.copyFrom(player);
        Minecraft previous = instance;
        instance = client;
        try {
            action.run();
        } finally {
            instance = previous;
        }
    }

    public Window m_91268_() {
        return window;
    }

    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }
}
