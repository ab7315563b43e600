/*
 * Answers the common platform questions on Fabric. The development flag and the config folder come
 * from FabricLoader's singleton, and the loader name is fixed.
 */
package com.torrivio.haveasmoke.fabric.platform;

import com.torrivio.haveasmoke.platform.PlatformHelper;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricPlatformHelper implements PlatformHelper {
    @Override
    public String loaderName() {
        return "Fabric";
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
