// Stand-in for Minecraft's Language: en_us strings read from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Strings load lazily on first use and are never reloaded, unlike the game, which reloads on a
 * language change.
 */
public final class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() { if (instance == null) instance = new Language(); return instance; }

    private Language() {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Assets inside jars are skipped, so only directory class-path entries give
                // strings, whereas the game reads every resource pack.
                if (!assets.getProtocol().equals("file")) continue;
                try (var namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (var reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) { throw new UncheckedIOException(new IOException(e)); }
    }

    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }

    public boolean has(String key) { return strings.containsKey(key); }
}
