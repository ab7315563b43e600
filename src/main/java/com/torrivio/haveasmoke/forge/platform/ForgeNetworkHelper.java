/*
 * Implements the shared networking contract by giving every packet id its own SimpleChannel,
 * recorded in a static map. Serverbound packets carry no data and only tell the server which
 * player sent them. Clientbound packets carry a typed message through caller-supplied codecs. Send
 * calls look the channel up by id, so each id has to be registered before anything is sent on it.
 */
package com.torrivio.haveasmoke.forge.platform;

import com.torrivio.haveasmoke.platform.NetworkHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Forge networking via {@link SimpleChannel}, one channel per id.
 */
public final class ForgeNetworkHelper implements NetworkHelper {
    /**
     * Both version predicates compare against this value, so a client and server with different
     * values reject each other's channel.
     */
    private static final String VERSION = "1";
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    /**
     * An empty payload: the encoder writes nothing and the decoder builds a fresh instance, so
     * only the packet's arrival matters.
     */
    private record Signal() {
    }

    @Override
    public void registerServerbound(ResourceLocation id, Consumer<ServerPlayer> handler) {
        SimpleChannel channel = NetworkRegistry.newSimpleChannel(id, () -> VERSION,
            VERSION::equals, VERSION::equals);
        // Discriminator 0 is enough because each channel carries exactly one message type.
        channel.messageBuilder(Signal.class, 0, NetworkDirection.PLAY_TO_SERVER)
            .encoder((signal, buffer) -> { })
            .decoder(buffer -> new Signal())
            .consumerMainThread((signal, context) -> {
                ServerPlayer player = context.get().getSender();
                // The sender is only set for packets that arrive on the server, so this skips the
                // handler when there is no player to pass.
                if (player != null) {
                    handler.accept(player);
                }
            })
            .add();
        CHANNELS.put(id, channel);
    }

    @Override
    public void sendToServer(ResourceLocation id) {
        // If the id was never registered, get returns null and this call throws a
        // NullPointerException.
        CHANNELS.get(id).sendToServer(new Signal());
    }

    @Override
    public <T> void registerClientbound(ResourceLocation id, Class<T> type,
                                        BiConsumer<T, FriendlyByteBuf> encoder,
                                        Function<FriendlyByteBuf, T> decoder,
                                        Consumer<T> handler) {
        SimpleChannel channel = NetworkRegistry.newSimpleChannel(id, () -> VERSION,
            VERSION::equals, VERSION::equals);
        channel.messageBuilder(type, 0, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(encoder)
            .decoder(decoder)
            .consumerMainThread((message, context) -> handler.accept(message))
            .add();
        CHANNELS.put(id, channel);
    }

    @Override
    public <T> void sendToPlayer(ServerPlayer player, ResourceLocation id, T message) {
        // The distributor targets this single player's connection; the id must already be
        // registered, just as in sendToServer.
        CHANNELS.get(id).send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
