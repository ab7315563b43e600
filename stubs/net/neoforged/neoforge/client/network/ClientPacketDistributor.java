// Stand-in for NeoForge's ClientPacketDistributor: sends payloads to the server, as the connection's player.
package net.neoforged.neoforge.client.network;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() { }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ClientPacketListener connection = Objects.requireNonNull(Minecraft.getInstance().getConnection(), "Not connected to a server");
        // Handles payloads in-process through the loopback rather than sending them over the
        // network as NeoForge does.
        PayloadRegistrar.send(true, connection.serverPlayer(), payload);
        PayloadRegistrar.send(true, connection.serverPlayer(), payloads);
    }
}
