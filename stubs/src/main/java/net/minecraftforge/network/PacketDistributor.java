// Stand-in for Forge's net.minecraftforge.network.PacketDistributor (not the real library): who receives a packet.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Each distributor turns its argument into the list of receiving players of the running server. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((arg, server) -> List.of(arg.get()),
            NetworkDirection.PLAY_TO_CLIENT);
    /** Every player in the dimension. */
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((arg, server) -> {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) {
            if (p.m_9236_().m_46472_().equals(arg.get())) {
                out.add(p);
            }
        }
        return out;
    }, NetworkDirection.PLAY_TO_CLIENT);
    /** Every player in the point's dimension within sqrt(r2) of it, except the excluded one. */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>((arg, server) -> {
        TargetPoint tp = arg.get();
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) {
            if (p == tp.excluded || !p.m_9236_().m_46472_().equals(tp.dim)) {
                continue;
            }
            double dx = tp.x - p.m_20185_();
            double dy = tp.y - p.m_20186_();
            double dz = tp.z - p.m_20189_();
            if (dx * dx + dy * dy + dz * dz < tp.r2) {
                out.add(p);
            }
        }
        return out;
    }, NetworkDirection.PLAY_TO_CLIENT);
    /** Every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((arg, server) -> players(server), NetworkDirection.PLAY_TO_CLIENT);
    /** The server (from the client). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>((arg, server) -> List.of(), NetworkDirection.PLAY_TO_SERVER);
    /** The players tracking the entity: here, the other players in the entity's level. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((arg, server) -> tracking(server, arg.get(), false),
            NetworkDirection.PLAY_TO_CLIENT);
    /** As TRACKING_ENTITY, plus the entity itself when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((arg, server) ->
            tracking(server, arg.get(), true), NetworkDirection.PLAY_TO_CLIENT);

    /**
     * Unlike Forge, where each distributor's function turns its argument into a consumer that
     * sends the packet, here it returns the list of receiving players, which PacketTarget.players
     * hands to the caller.
     */
    private final BiFunction<Supplier<T>, MinecraftServer, List<ServerPlayer>> functor;
    private final NetworkDirection direction;

    public PacketDistributor(BiFunction<Supplier<T>, MinecraftServer, List<ServerPlayer>> functor, NetworkDirection direction) {
        this.functor = functor;
        this.direction = direction;
    }

    private static List<ServerPlayer> players(MinecraftServer server) {
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
    }

    private static List<ServerPlayer> tracking(MinecraftServer server, Entity entity, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players(server)) {
            // Forge sends TRACKING_ENTITY packets only to players whose clients track the entity,
            // within tracking range, through the server's chunk map; this stub takes every player
            // in the same level at any distance.
            if (p.m_9236_() == entity.m_9236_() && (self || p != entity)) {
                out.add(p);
            }
        }
        return out;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, () -> null);
    }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> argument;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> argument) {
            this.distributor = distributor;
            this.argument = argument;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        /** The receiving players on this server (empty for packets to the server). */
        public List<ServerPlayer> players(MinecraftServer server) {
            return playersOf(distributor, argument, server);
        }

        @SuppressWarnings("unchecked")
        private static <A> List<ServerPlayer> playersOf(PacketDistributor<A> distributor, Supplier<?> argument, MinecraftServer server) {
            return distributor.functor.apply((Supplier<A>) argument, server);
        }
    }

    public static final class TargetPoint {
        private final ServerPlayer excluded;
        private final double x;
        private final double y;
        private final double z;
        private final double r2;
        private final ResourceKey<Level> dim;

        public TargetPoint(ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this.excluded = excluded;
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            this(null, x, y, z, r2, dim);
        }

        public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim) {
            TargetPoint tp = new TargetPoint(x, y, z, r2, dim);
            return () -> tp;
        }
    }
}
