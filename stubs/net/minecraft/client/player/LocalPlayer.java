// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's copy of its own player, as the server last sent it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /**
     * Not in the game's LocalPlayer, which the server updates through packets.
     */
    public void copyFrom(ServerPlayer player) {
        setId(player.m_19879_());
        setUUID(player.m_20148_());
        m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        m_21219_();
        for (MobEffectInstance effect : player.getActiveEffects()) m_7292_(effect.copy());
    }

    @Override
    public boolean m_7500_() {
        return false;
    }
}
