// Stand-in for Minecraft's client: the level and player shown, the camera, the connection and the integrated server.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Client state sits in plain settable fields; nothing here ticks or renders.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public @Nullable ClientLevel level;
    public @Nullable Player player;
    private @Nullable Entity cameraEntity;
    private @Nullable ClientPacketListener connection;
    private @Nullable MinecraftServer singleplayerServer;
    private boolean paused;

    public static Minecraft getInstance() { return INSTANCE; }

    public @Nullable Entity getCameraEntity() { return cameraEntity != null ? cameraEntity : player; }

    public void setCameraEntity(@Nullable Entity entity) { cameraEntity = entity; }

    public boolean isPaused() { return paused; }

    public void setPaused(boolean paused) { this.paused = paused; }

    public @Nullable ClientPacketListener getConnection() { return connection; }

    public void setConnection(@Nullable ClientPacketListener connection) { this.connection = connection; }

    public boolean hasSingleplayerServer() { return singleplayerServer != null; }

    public @Nullable MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public void setSingleplayerServer(@Nullable MinecraftServer server) { singleplayerServer = server; }

    /**
     * The partial tick is fixed at 1 here, where the real client reports the frame's actual
     * fraction of a tick.
     */
    public DeltaTracker getDeltaTracker() { return DeltaTracker.ONE; }
}
