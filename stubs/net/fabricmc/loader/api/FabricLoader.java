// Stand-in for Fabric Loader's FabricLoader: the game folder's config dir and the dev flag.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() { }

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of(System.getProperty("game.dir", "run"), "config"); }

    public boolean isDevelopmentEnvironment() { return Boolean.getBoolean("fabric.development"); }
}
