// Stand-in for Minecraft's MinecraftServer: its player list and tasks, which run at once.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() { return playerList; }

    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }

    public void execute(Runnable task) { task.run(); }
}
