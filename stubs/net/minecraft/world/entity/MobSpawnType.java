// Stand-in for Minecraft 1.20.1's spawn reasons.
package net.minecraft.world.entity;

public enum MobSpawnType {
    COMMAND, SPAWNER
}
