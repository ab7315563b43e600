// Stand-in for Minecraft's ServerLevel: the server's world, recording the particles it sends.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Returns count and records one entry; Minecraft sends to each player in range and returns how
     * many it reached.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        particles.add(new Emitted(type, x, y, z, count, null));
        return count;
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer to, T type, boolean overrideLimiter, boolean alwaysShow,
                                                             double x, double y, double z, int count,
                                                             double xDist, double yDist, double zDist, double speed) {
        return particles.add(new Emitted(type, x, y, z, count, to));
    }
}
