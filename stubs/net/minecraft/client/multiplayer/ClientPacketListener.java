// Stand-in for Minecraft's ClientPacketListener: the client's connection, here a loopback to the player on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }

    /** Who the server sees as the sender of this client's packets. */
    public ServerPlayer serverPlayer() { return serverPlayer; }
}
