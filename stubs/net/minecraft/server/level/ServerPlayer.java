// Stand-in for Minecraft's ServerPlayer: a player on the server, with its stats and connection.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public MinecraftServer getServer() { return level().getServer(); }

    public ServerStatsCounter getStats() { return stats; }

    /**
     * Only the counter rises here; Minecraft also adds to scoreboard scores that track the stat.
     */
    public void awardStat(Stat<?> stat) { stats.increment(this, stat, 1); }
}
