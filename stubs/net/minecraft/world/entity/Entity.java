// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Entity {
    /**
     * A plain counter, unlike Minecraft's AtomicInteger.
     */
    private static int nextId;
    private final CompoundTag persistentData = new CompoundTag();
    private final Level level;
    private int id = nextId++;
    public boolean shiftKeyDown;
    public BlockPos position = new BlockPos(0, 64, 0);
    public final Set<ServerPlayer> trackers = new HashSet<>();

    public Entity(Level level) {
        this.level = level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public void m_19983_(ItemStack stack) {
        if (!stack.m_41619_()) {
            level.dropped.add(Map.entry(position, stack));
        }
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }
}
