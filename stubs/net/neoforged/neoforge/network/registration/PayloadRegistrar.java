// Stand-in for NeoForge's PayloadRegistrar: payload codecs and handlers, and the in-process loopback.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /**
     * Routes live in static maps that every registrar shares, so the version passed to the event
     * has no effect.
     */
    private static final Map<CustomPacketPayload.Type<?>, Route<?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, Route<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, new Route<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, new Route<>(codec, handler));
        return this;
    }

    // The loopback: each payload is written and read back through its codec, then handled with the given player.
    public static void send(boolean toServer, Player player, CustomPacketPayload... payloads) {
        for (CustomPacketPayload payload : payloads) {
            Route<?> route = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type());
            if (route == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
            route.deliver(payload, player);
        }
    }

    private record Route<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Player player) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            T received = codec.decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
            // The handler runs at once on the sending thread, with a context that only supplies
            // the player.
            handler.handle(received, () -> player);
        }
    }
}
