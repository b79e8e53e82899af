// Stand-in for Minecraft 1.20.1's Entity: id, position, rotation, motion, glow, Forge's persistent data, and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    protected Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public boolean f_19864_;
    private boolean noGravity, glowingTag, removed;
    private CompoundTag persistentData;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    /**
     * Gives the registry key of the type as plain text, while vanilla gives the custom name if
     * there is one, else the type's translated name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    public void m_213846_(Component message) {
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        setRot(yRot, xRot);
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public double m_20238_(Vec3 pos) {
        return m_20182_().distanceToSqr(pos);
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20238_(other.m_20182_()));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_146915_(boolean glowing) {
        this.glowingTag = glowing;
    }

    public boolean m_142038_() {
        return glowingTag;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public boolean m_5833_() {
        return false;
    }

    /**
     * Reports every entity as pushable, while vanilla's base Entity returns false and only
     * subclasses such as living entities turn it on.
     */
    public boolean m_6094_() {
        return true;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Only sets the flag, so the entity stays in its level's list until ServerLevel.tick drops it,
     * whereas vanilla removes it from the level at once.
     */
    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_8119_() {
        tickCount++;
    }

    /**
     * Motion is not saved, so a loaded entity starts with zero motion, while vanilla keeps it
     * under Motion; position, rotation and UUID also use other keys and forms than vanilla's Pos,
     * Rotation and UUID int array.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", type.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putDouble("Yaw", yRot);
        tag.putDouble("Pitch", xRot);
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128379_("Glowing", glowingTag);
        tag.m_128379_("NoGravity", noGravity);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
        uuid = UUID.fromString(tag.m_128461_("UUID"));
        glowingTag = tag.m_128471_("Glowing");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeData")) persistentData = tag.getCompound("ForgeData");
        m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    @Override
    public String toString() {
        return type + " #" + id + " at " + m_20182_();
    }
}
