// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

/**
 * Serializable here so that the stub buffer can use Java serialization; Minecraft's CompoundTag is
 * not, and it holds typed tags.
 */
public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        return value != null && (value instanceof CompoundTag ? 10 : 8) == type;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void m_128365_(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }
}
