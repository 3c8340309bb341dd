package com.dalnonor.hywflags.client;

import com.dalnonor.hywflags.FlagLogic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only application of a received flag packet. Kept in its own class so the common code
 * never references client-only types.
 */
public final class ClientFlagHandler {
    private ClientFlagHandler() {
    }

    /** Apply the flag locally to the entity identified by its network id. */
    public static void applyFlag(int entityId, ItemStack flag) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no level loaded the packet is ignored.
        if (level == null) {
            return;
        }
        // An id with no matching client entity is ignored and never retried.
        Entity entity = level.m_6815_(entityId);
        if (entity != null) {
            FlagLogic.setFlagRaw(entity, flag);
        }
    }
}
