// Stand-in for Forge.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.*;
import net.minecraftforge.network.*;

/** Single player: each player a packet goes to is this JVM's client, which reads the packet's bytes. */
public class SimpleChannel {
    private final Map<Object, MessageBuilder<?>> registered = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<M> sent = (MessageBuilder<M>) registered.get(message.getClass());
        // The id is written first, so the receiver can read it and pick the handler before
        // decoding.
        FriendlyByteBuf out = new FriendlyByteBuf().m_130130_(sent.id);
        sent.encoder.accept(message, out);
        for (Object player : target.players()) {
            FriendlyByteBuf in = new FriendlyByteBuf(out.toByteArray());
            MessageBuilder<M> received = (MessageBuilder<M>) registered.get(in.m_130242_());
            NetworkEvent.Context context = new NetworkEvent.Context();
            // Decodes and handles a fresh copy for each target, at once on this thread.
            received.consumer.accept(received.decoder.apply(in), () -> context);
        }
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** Registers the message under its type, to send, and under its id, to receive. */
        public void add() {
            registered.put(type, this);
            registered.put(id, this);
        }
    }
}
