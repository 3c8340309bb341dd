// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/**
 * Just an id-to-entity map, unlike Minecraft's ClientLevel.
 */
public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new HashMap<>();

    public ClientLevel() {
        super(true);
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        entities.put(id, entity);
    }
}
