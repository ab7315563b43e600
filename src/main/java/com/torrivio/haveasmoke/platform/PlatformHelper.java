package com.torrivio.haveasmoke.platform;

import java.nio.file.Path;

/** What the common code needs to know about the loader it runs on. */
public interface PlatformHelper {
    String loaderName();

    boolean isDevelopmentEnvironment();

    /** The loader's config folder. */
    Path configDir();
}
