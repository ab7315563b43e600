package com.torrivio.haveasmoke.config;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.net.SettingsPayload;
import com.torrivio.haveasmoke.platform.Services;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * The server settings.
 *
 * <p>{@link #get()} is the settings that apply: the copy synced from the server while one has been
 * received, otherwise the local file. {@link #local()} is the local file itself.
 */
public final class SmokeConfig {

    /** Server file: {@code have_a_smoke_mod-server.json5}. */
    private static final ConfigClassHandler<SmokeSettings> SERVER = ConfigClassHandler
            .createBuilder(SmokeSettings.class)
            .id(HaveASmoke.id("server"))
            .serializer(handler -> GsonConfigSerializerBuilder.create(handler)
                    .setPath(Services.PLATFORM.configDir().resolve("have_a_smoke_mod-server.json5"))
                    .setJson5(true)
                    .build())
            .build();
    /** Settings received from the server; null while none have been received. */
    private static volatile @Nullable SmokeSettings synced;

    private SmokeConfig() {}

    /**
     * Clamp before saving so an out-of-range value typed into the file is rewritten within bounds.
     * A file that cannot be read is left as it is, not overwritten with the defaults.
     * The receiver replaces the synced copy whenever a payload arrives.
     */
    public static void init() {
        boolean loaded = SERVER.load();
        SERVER.instance().clamp();
        if (loaded) SERVER.save();
        Services.NETWORK.registerClientbound(SettingsPayload.TYPE, SettingsPayload.STREAM_CODEC, p -> synced = p.settings());
    }

    /** The values that apply to us: the synced copy if there is one, else the local file. */
    public static SmokeSettings get() {
        // Read the volatile field once so a disconnect clearing it cannot land between the null
        // check and the return.
        SmokeSettings remote = synced;
        return remote != null ? remote : SERVER.instance();
    }

    /** The local file's settings. */
    public static SmokeSettings local() {
        return SERVER.instance();
    }

    /** Persist changes, and push them to every player if a server is given. */
    public static void save(@Nullable MinecraftServer server) {
        // Clamp first so edited values are bounded both on disk and in the payload sent to
        // players.
        SERVER.instance().clamp();
        SERVER.save();
        if (server != null) {
            // Runs on the server thread, where the player list is read. With a null server, only
            // the file is written.
            server.execute(() -> server.getPlayerList().getPlayers().forEach(SmokeConfig::sendTo));
        }
    }

    /**
     * Always sends the local file's settings, never a synced copy.
     */
    public static void sendTo(ServerPlayer player) {
        Services.NETWORK.sendToPlayer(player, new SettingsPayload(SERVER.instance()));
    }

    /** Forget the synced settings, falling back to the local file. */
    public static void clearSynced() {
        // After this, get() returns local() until the next payload arrives.
        synced = null;
    }
}
