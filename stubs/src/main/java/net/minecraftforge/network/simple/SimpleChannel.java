// Stand-in of Forge 45 (network): encodes each message into a byte buffer, decodes it and runs its handler on the other side.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A send runs deliver through the connection. Deliver finds the entry by the message's class,
 * passes the message through its encoder and decoder over a fresh buffer, and calls the handler at
 * once with a context whose sender is the connection's player, or null when the message is bound
 * for the client. Unlike Forge, the direction given to messageBuilder is ignored.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Host side: the registered message classes, in registration order. */
    public List<Class<?>> getMessageTypes() {
        return Collections.unmodifiableList(new ArrayList<>(messages.keySet()));
    }

    public <M> void sendToServer(M message) {
        Connection connection = Minecraft.m_91087_().f_91074_.connection;
        connection.toServer(server -> deliver(message, server));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Connection connection = target.player().connection;
        if (connection != null) connection.toClient(() -> deliver(message, null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> entry = (MessageBuilder<M>) messages.get(message.getClass());
        if (entry == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(entry.id);
        entry.encoder.accept(message, buf);
        buf.m_130242_();
        M decoded = entry.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        entry.consumer.accept(decoded, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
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

        public void add() {
            channel.messages.put(type, this);
        }
    }
}
