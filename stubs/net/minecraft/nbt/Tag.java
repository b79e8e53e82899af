// Stand-in for Minecraft 1.20.1's NBT tag: the compound (10) and list (9) tags the mod builds.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
