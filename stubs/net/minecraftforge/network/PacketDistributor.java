// Stand-in for Forge.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public record PacketDistributor<T>(Function<T, Collection<ServerPlayer>> players) {
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> List.copyOf(entity.trackers));
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(players.apply(input.get()));
    }

    /**
     * Only lists recipients; nothing is sent.
     */
    public record PacketTarget(Collection<ServerPlayer> players) {
    }
}
