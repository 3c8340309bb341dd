package com.dalnonor.hywflags;

import com.dalnonor.hywflags.network.HywFlagsNetwork;
import com.dalnonor.hywflags.network.SyncFlagPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side broadcast helpers, free of client-class references so they are safe to call from
 * common event handlers on a dedicated server. Client-side receipt is handled by
 * {@code ClientFlagHandler}.
 */
public final class HywFlagsNetworkHelper {
    private HywFlagsNetworkHelper() {
    }

    /** Broadcast an entity's current flag to all players tracking it. */
    public static void sync(Entity entity) {
        // No-op on the client, because only the server broadcasts. A null entity is tolerated.
        if (entity == null || entity.m_9236_().m_5776_()) {
            return;
        }
        // The current stored flag is sent as is, so an empty stack tells clients the flag was
        // removed.
        HywFlagsNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new SyncFlagPacket(entity.m_19879_(), FlagLogic.getFlag(entity)));
    }

    /** Send an entity's current flag to a single player (used on start-tracking). */
    public static void syncTo(ServerPlayer player, Entity entity) {
        if (player == null || entity == null) {
            return;
        }
        // There is no side check here. The ServerPlayer parameter already confines this to the
        // server.
        HywFlagsNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncFlagPacket(entity.m_19879_(), FlagLogic.getFlag(entity)));
    }
}
