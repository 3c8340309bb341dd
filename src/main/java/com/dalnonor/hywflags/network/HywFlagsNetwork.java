/*
 * Creates the mod's channel, where both acceptance checks admit a peer only when its protocol
 * string equals "1", and registers the one message it carries.
 */
package com.dalnonor.hywflags.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class HywFlagsNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("hywflags", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private HywFlagsNetwork() {
    }

    public static void register() {
        // Ids are assigned in registration order from 0, so SyncFlagPacket gets 0; both sides must
        // register messages in the same sequence for ids to match.
        int id = 0;
        CHANNEL.messageBuilder(SyncFlagPacket.class, id++)
                .encoder(SyncFlagPacket::encode)
                .decoder(SyncFlagPacket::decode)
                .consumerMainThread(SyncFlagPacket::handle)
                .add();
    }
}
