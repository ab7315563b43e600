// Stand-in for NeoForge's PacketDistributor: sends payloads to the loopback's one client.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() { }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Ignores the given player and hands payloads to the local client player.
        PayloadRegistrar.send(false, Minecraft.getInstance().player, payload);
        PayloadRegistrar.send(false, Minecraft.getInstance().player, payloads);
    }
}
