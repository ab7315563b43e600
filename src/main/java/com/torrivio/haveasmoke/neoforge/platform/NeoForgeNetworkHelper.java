/*
 * NeoForge's NetworkHelper. Each register call during setup is stored as a closure. When the
 * payload registration event fires, attach replays all of them in insertion order on one registrar
 * created for VERSION. Sending goes straight to NeoForge's distributors. A registration must be
 * queued before that event fires; one added later is never replayed.
 */
package com.torrivio.haveasmoke.neoforge.platform;

import com.torrivio.haveasmoke.platform.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * {@link NetworkHelper} 的 NeoForge 实现。声明阶段先暂存注册动作,{@link #attach} 在
 * {@code RegisterPayloadHandlersEvent} 拿到 registrar 后统一兑现。
 */
public final class NeoForgeNetworkHelper implements NetworkHelper {
    /**
     * The protocol version passed to event.registrar; every payload declared here shares it.
     */
    private static final String VERSION = "1";
    /** 声明阶段暂存,{@link #attach} 在 RegisterPayloadHandlersEvent 兑现绑定。 */
    private static final List<Consumer<PayloadRegistrar>> REGISTRATIONS = new ArrayList<>();

    @Override
    public <T extends CustomPacketPayload> void registerServerbound(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            BiConsumer<T, ServerPlayer> handler) {
        // The context's player is cast to ServerPlayer, which holds because serverbound play
        // payloads are handled on the server.
        REGISTRATIONS.add(reg -> reg.playToServer(type, codec, (msg, ctx) ->
                handler.accept(msg, (ServerPlayer) ctx.player())));
    }

    @Override
    public void sendToServer(CustomPacketPayload msg) {
        // ClientPacketDistributor is a client-side class, so only client code should call this.
        ClientPacketDistributor.sendToServer(msg);
    }

    @Override
    public <T extends CustomPacketPayload> void registerClientbound(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
            Consumer<T> handler) {
        // The clientbound handler drops the context and receives only the decoded message.
        REGISTRATIONS.add(reg -> reg.playToClient(type, codec, (msg, ctx) -> handler.accept(msg)));
    }

    @Override
    public void sendToPlayer(ServerPlayer player, CustomPacketPayload msg) {
        PacketDistributor.sendToPlayer(player, msg);
    }

    /**
     * 绑定暂存的收发注册。由 NeoForge 模组入口构造时调用。
     */
    public static void attach(IEventBus modBus) {
        // The list is read when the event fires, not when attach runs, so registrations queued
        // between the two calls are still included.
        modBus.addListener((RegisterPayloadHandlersEvent event) -> {
            PayloadRegistrar registrar = event.registrar(VERSION);
            REGISTRATIONS.forEach(reg -> reg.accept(registrar));
        });
    }

}
