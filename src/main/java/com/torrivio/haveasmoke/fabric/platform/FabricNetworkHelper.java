/*
 * Fabric's side of the payload helper: each registration first records the payload's codec in
 * Fabric's payload type registry for its direction, then wires the handler. Serverbound receivers
 * attach at once and take the sending player from the context. Clientbound receivers are only
 * stored as tasks in a static list and attach when registerClientReceivers runs.
 * registerClientbound calls must therefore come before that run to take effect on the client.
 */
package com.torrivio.haveasmoke.fabric.platform;

import com.torrivio.haveasmoke.platform.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Fabric networking. Payload types register at common init; clientbound receivers wait for
 * {@link #registerClientReceivers()}, which only the client entrypoint calls.
 */
public final class FabricNetworkHelper implements NetworkHelper {
    /**
     * Filled by registerClientbound and replayed in insertion order by registerClientReceivers. A
     * registration made after that replay is stored but not attached.
     */
    private static final List<Runnable> CLIENT_RECEIVERS = new ArrayList<>();

    @Override
    public <T extends CustomPacketPayload> void registerServerbound(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, ServerPlayer> handler) {
        PayloadTypeRegistry.playC2S().register(type, codec);
        // Only the player is passed on to the handler; the rest of Fabric's context is dropped.
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) -> handler.accept(payload, context.player()));
    }

    @Override
    public void sendToServer(CustomPacketPayload msg) {
        ClientPlayNetworking.send(msg);
    }

    @Override
    public <T extends CustomPacketPayload> void registerClientbound(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Consumer<T> handler) {
        PayloadTypeRegistry.playS2C().register(type, codec);
        CLIENT_RECEIVERS.add(() -> ClientPlayNetworking.registerGlobalReceiver(type, (payload, context) -> handler.accept(payload)));
    }

    @Override
    public void sendToPlayer(ServerPlayer player, CustomPacketPayload msg) {
        ServerPlayNetworking.send(player, msg);
    }

    /** Registers the client's receivers; called from the client entrypoint. */
    public static void registerClientReceivers() {
        CLIENT_RECEIVERS.forEach(Runnable::run);
    }
}
