/*
 * Carries an entity id and a flag stack, and encode and decode write and read them in the same
 * order. handle queues its work through enqueueWork and runs ClientFlagHandler.applyFlag only on
 * the client distribution. It marks the packet handled on either side.
 */
package com.dalnonor.hywflags.network;

import com.dalnonor.hywflags.client.ClientFlagHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncFlagPacket {
    private final int entityId;
    private final ItemStack flag;

    public SyncFlagPacket(int entityId, ItemStack flag) {
        this.entityId = entityId;
        this.flag = flag;
    }

    public static void encode(SyncFlagPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130055_(packet.flag);
    }

    public static SyncFlagPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the id is read before the stack, mirroring
        // encode.
        return new SyncFlagPacket(buf.m_130242_(), buf.m_130267_());
    }

    public static void handle(SyncFlagPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The nested supplier means the ClientFlagHandler call is only reached when DistExecutor
        // finds the client distribution.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientFlagHandler.applyFlag(packet.entityId, packet.flag)
        ));
        context.setPacketHandled(true);
    }
}
