// Stand-in for Minecraft 1.20.1's ServerPlayer: game mode, respawn point, teleporting, messages and the use of held items.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public GameType gameMode = GameType.SURVIVAL;
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public BlockPos m_8961_() {
        return respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return respawnDimension;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }

    /**
     * Only the player's level reference changes; the player is not moved between the two levels'
     * entity lists as vanilla does on a change of level.
     */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        setLevel(target);
        m_7678_(x, y, z, yRot, xRot);
        System.out.println(m_7755_().getString() + " teleported to " + m_20182_());
    }

    @Override
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println("[" + m_7755_().getString() + " chat] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + m_7755_().getString() + (actionBar ? " action bar] " : " chat] ") + message.getString());
    }

    /** A right click with the item in the hand: the hand then holds the result's stack; an eaten item is eaten to the end. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, this, hand);
        setItemInHand(hand, result.getObject().m_41619_() ? ItemStack.f_41583_ : result.getObject());
        while (isUsingItem()) updateUsingItem();
        return result;
    }
}
