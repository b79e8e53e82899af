// Stand-in for Minecraft 1.20.1's CommandSourceStack: the player typing a command, with its permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return player.f_8924_;
    }

    public ServerLevel m_81372_() {
        return player.m_284548_();
    }

    public Vec3 m_81371_() {
        return player.m_20182_();
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // Prints to standard output and ignores allowLogging, while Minecraft's source also tells
        // operators when it is true.
        System.out.println("[" + player.m_7755_().getString() + " chat] " + message.get().getString());
    }

    public void m_81352_(Component message) {
        System.out.println("[" + player.m_7755_().getString() + " error] " + message.getString());
    }
}
