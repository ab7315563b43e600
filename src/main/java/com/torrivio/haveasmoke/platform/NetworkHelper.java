/*
 * The loader-neutral contract for custom payloads. Each direction pairs a registration with a send
 * method; the registration takes the payload type, its codec over registry-aware buffers and a
 * handler. Serverbound handlers also receive the sending player, while clientbound ones get only
 * the payload.
 */
package com.torrivio.haveasmoke.platform;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Custom payloads in both directions. Register at common init, before any is sent. */
public interface NetworkHelper {
    <T extends CustomPacketPayload> void registerServerbound(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, ServerPlayer> handler);

    void sendToServer(CustomPacketPayload msg);

    <T extends CustomPacketPayload> void registerClientbound(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, Consumer<T> handler);

    void sendToPlayer(ServerPlayer player, CustomPacketPayload msg);
}
