package com.torrivio.haveasmoke.platform;

import java.util.ServiceLoader;

/**
 * The loader-specific helpers, each found through {@link ServiceLoader}: every loader's jar lists
 * its own implementations under META-INF/services.
 */
public final class Services {
    public static final PlatformHelper PLATFORM = load(PlatformHelper.class);
    public static final RegistryHelper REGISTRY = load(RegistryHelper.class);
    public static final NetworkHelper NETWORK = load(NetworkHelper.class);

    private Services() {
    }

    private static <T> T load(Class<T> service) {
        return ServiceLoader.load(service, Services.class.getClassLoader()).findFirst()
                .orElseThrow(() -> new IllegalStateException("No " + service.getName() + " for this loader"));
    }
}
