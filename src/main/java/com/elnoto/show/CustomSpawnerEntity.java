/*
 * Implements a stationary mob that periodically spawns another entity type. On the server, a tick
 * counter fires every 600 ticks. The spawner then looks up the entity type by its string id and
 * spawns it either just above itself or at randomly chosen named waypoints. The target id and the
 * waypoint map are written to and read back from the entity's saved tag. Because of that, both
 * survive reloads.
 */
package com.elnoto.show;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CustomSpawnerEntity extends PathfinderMob {
    /**
     * This string is a registry id that is resolved on every spawn. An id with no registered type
     * makes each spawn do nothing.
     */
    private String targetEntityType = "minecraft:zombie";
    /**
     * The map is public and mutable, so other code fills it. Putting the same name twice keeps
     * only the latest position.
     */
    public final java.util.Map<String, BlockPos> waypoints = new java.util.HashMap<>();
    /**
     * This counter is not saved, so after a reload it starts again from 0.
     */
    private int spawnTimer = 0;
    private final java.util.Random random = new java.util.Random();

    public CustomSpawnerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_, 100.0D)
                .m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, 0.0D);
    }

    public void setTargetEntityType(String type) {
        this.targetEntityType = type;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counting only happens on the server, so clients never spawn anything themselves.
        if (!this.m_9236_().f_46443_) {
            spawnTimer++;
            if (spawnTimer >= 600) { // Spawnea cada 30 segundos
                spawnTimer = 0;
                spawnEntities();
            }
        }
    }

    private void spawnEntities() {
        // The lookup happens on every spawn rather than being cached, so a change made with
        // setTargetEntityType takes effect on the next cycle.
        net.minecraft.world.entity.EntityType<?> type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(new net.minecraft.resources.ResourceLocation(this.targetEntityType));
        if (type != null && this.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            if (waypoints.isEmpty()) {
                // Si no hay puntos registrados, spanea encima de sí mismo usando el método 7-arg
                type.m_20592_(serverLevel, (ItemStack) null, (Player) null, this.m_20183_().m_7494_(), net.minecraft.world.entity.MobSpawnType.SPAWNER, true, true);
            } else {
                // Spanea en puntos aleatorios
                java.util.List<BlockPos> points = new java.util.ArrayList<>(waypoints.values());
                // The count is half the waypoint count rounded down, with a minimum of 1: 1 point
                // gives 1, 4 give 2 and 5 give 2.
                int amountToSpawn = Math.max(1, points.size() / 2); // Spanea en aprox la mitad de los puntos cada vez
                for (int i = 0; i < amountToSpawn; i++) {
                    // Points are drawn with replacement, so one waypoint can receive several
                    // spawns in the same cycle while others get none.
                    BlockPos targetPos = points.get(random.nextInt(points.size()));
                    type.m_20592_(serverLevel, (ItemStack) null, (Player) null, targetPos, net.minecraft.world.entity.MobSpawnType.SPAWNER, true, true);
                }
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Waypoints are stored as a list of compounds with Name, X, Y and Z. The list follows the
        // HashMap's iteration order, which is unspecified.
        tag.m_128359_("TargetEntity", this.targetEntityType);
        net.minecraft.nbt.ListTag waypointsList = new net.minecraft.nbt.ListTag();
        for (java.util.Map.Entry<String, BlockPos> entry : waypoints.entrySet()) {
            CompoundTag pt = new CompoundTag();
            pt.m_128359_("Name", entry.getKey());
            pt.m_128405_("X", entry.getValue().m_123341_());
            pt.m_128405_("Y", entry.getValue().m_123342_());
            pt.m_128405_("Z", entry.getValue().m_123343_());
            waypointsList.add(pt);
        }
        tag.m_128365_("Waypoints", waypointsList);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("TargetEntity")) {
            this.targetEntityType = tag.m_128461_("TargetEntity");
        }
        if (tag.m_128441_("Waypoints")) {
            // Type 10 is the NBT compound tag id, so only compound entries are read from the list.
            net.minecraft.nbt.ListTag waypointsList = tag.m_128437_("Waypoints", 10);
            // The map is cleared before refilling, so loading replaces the waypoints instead of
            // merging with ones set earlier.
            waypoints.clear();
            for (int i = 0; i < waypointsList.size(); i++) {
                CompoundTag pt = waypointsList.m_128728_(i);
                // Duplicate names in the saved list collapse to the last entry read.
                waypoints.put(pt.m_128461_("Name"), new BlockPos(pt.m_128451_("X"), pt.m_128451_("Y"), pt.m_128451_("Z")));
            }
        }
    }

    public boolean m_6094_() {
        return false; // el cubo no puede ser empujado
    }

    protected boolean m_8028_() {
        return false;
    }
}
