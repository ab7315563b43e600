/*
 * Answers the common platform questions on NeoForge from FML's environment and path singletons.
 * Development means not running in production.
 */
package com.torrivio.haveasmoke.neoforge.platform;

import com.torrivio.haveasmoke.platform.PlatformHelper;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;

public final class NeoForgePlatformHelper implements PlatformHelper {
    @Override
    public String loaderName() {
        return "NeoForge";
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return !FMLEnvironment.isProduction();
    }

    @Override
    public Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
