// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static final class Registry<V> {
        private final Map<ResourceLocation, V> values = new HashMap<>();
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        public void register(ResourceLocation key, V value) {
            values.put(key, value);
            keys.put(value, key);
        }

        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }

        /**
         * Unknown key gives null, not air as in game.
         */
        public V getValue(ResourceLocation key) {
            return values.get(key);
        }
    }
}
