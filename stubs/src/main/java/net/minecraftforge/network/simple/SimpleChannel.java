// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel (not the real library): delivers messages inside this process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Each send encodes the message to a FriendlyByteBuf, decodes a fresh copy and runs the registered handler as the
 * receiving side would, with a NetworkEvent.Context. Server-to-client: the target's players are worked out on the
 * running server; the handler runs once when the client living in this process (the local player, see
 * {@link #setLocalPlayer}) is among them - on a dedicated server there is no client here, so the message is only
 * recorded. Client-to-server: the handler runs with the local player as sender. Every delivery is recorded.
 */
public class SimpleChannel {
    private static Supplier<ServerPlayer> localPlayer = SimpleChannel::defaultLocalPlayer;

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final List<Delivery> deliveries = Collections.synchronizedList(new ArrayList<>());

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Host hook: the server-side player whose client runs in this process (null: none, e.g. a dedicated server). */
    public static void setLocalPlayer(Supplier<ServerPlayer> player) {
        localPlayer = player == null ? () -> null : player;
    }

    /** Default: on the client side, the first player of the running server; on a dedicated server, none. */
    private static ServerPlayer defaultLocalPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (!FMLEnvironment.dist.isClient() || server == null) {
            return null;
        }
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        return players.isEmpty() ? null : players.get(0);
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
                                      Optional<NetworkDirection> networkDirection) {
        Registration<MSG> r = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection.orElse(null));
        byClass.put(messageType, r);
        byIndex.put(index, r);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, null);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** Sends to the players the target names, or to the server for PacketDistributor.SERVER. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        List<ServerPlayer> receivers = target.players(server);
        ServerPlayer local = localPlayer.get();
        boolean toLocal = false;
        for (ServerPlayer p : receivers) {
            boolean here = p != null && p == local;
            deliveries.add(new Delivery(NetworkDirection.PLAY_TO_CLIENT, p, message, here));
            toLocal |= here;
        }
        if (toLocal) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    /** Client to server: handled on the server with the local player as sender (dropped when there is none). */
    public <MSG> void sendToServer(MSG message) {
        ServerPlayer sender = localPlayer.get();
        boolean handled = sender != null && ServerLifecycleHooks.getCurrentServer() != null;
        deliveries.add(new Delivery(NetworkDirection.PLAY_TO_SERVER, sender, message, handled));
        if (handled) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
        }
    }

    /** Sends back to whoever sent the packet the context belongs to. */
    public <MSG> void reply(MSG msgToReply, NetworkEvent.Context context) {
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            send(PacketDistributor.PLAYER.with(context::getSender), msgToReply);
        } else {
            sendToServer(msgToReply);
        }
    }

    /** Host hook: runs one message through encode, decode and the handler as if received with this context. */
    @SuppressWarnings("unchecked")
    public <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        Registration<MSG> r = (Registration<MSG>) byClass.get(message.getClass());
        if (r == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        if (r.direction != null && r.direction != context.getDirection()) {
            System.err.println("[" + name + "] " + message.getClass().getSimpleName() + " is registered for " + r.direction
                    + ", not " + context.getDirection() + "; dropped");
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        r.encoder.accept(message, buf);
        MSG copy = r.decoder.apply(buf);
        try {
            r.handler.accept(copy, () -> context);
        } catch (RuntimeException e) {
            // A failing handler on the receiving side does not reach the sender (it would only close the connection).
            System.err.println("[" + name + "] handler of " + message.getClass().getSimpleName() + " failed: " + e);
            e.printStackTrace();
        }
    }

    /** Every message sent on this channel, in order (for the host and tests). */
    public List<Delivery> deliveries() {
        synchronized (deliveries) {
            return List.copyOf(deliveries);
        }
    }

    public void clearDeliveries() {
        deliveries.clear();
    }

    public int messageIndex(Class<?> type) {
        Registration<?> r = byClass.get(type);
        return r == null ? -1 : r.index;
    }

    /** One send: direction, the receiving (to client) or sending (to server) player, the message, and whether a handler ran. */
    public record Delivery(NetworkDirection direction, ServerPlayer player, Object message, boolean handled) {
    }

    private record Registration<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                     BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder = (m, b) -> {
        };
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer = (m, c) -> {
        };

        MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<MSG> consumerNetworkThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** The handler runs on the main thread and the packet counts as handled. */
        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> consumer.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (decoder == null) {
                throw new IllegalStateException("Message " + type.getName() + " has no decoder");
            }
            channel.registerMessage(id, type, encoder, decoder, consumer, Optional.ofNullable(direction));
        }
    }
}
