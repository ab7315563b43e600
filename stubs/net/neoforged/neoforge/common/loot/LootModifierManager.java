// Stand-in for NeoForge's LootModifierManager: reads the global loot modifiers that data lists.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.Identifier;

public final class LootModifierManager {
    private LootModifierManager() {
    }

    public static List<IGlobalLootModifier> load() {
        ClassLoader loader = LootModifierManager.class.getClassLoader();
        try {
            Set<Identifier> entries = new LinkedHashSet<>();
            for (URL list : Collections.list(loader.getResources("data/neoforge/loot_modifiers/global_loot_modifiers.json"))) {
                JsonObject json = read(list).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                json.getAsJsonArray("entries").forEach(entry -> entries.add(Identifier.parse(entry.getAsString())));
            }
            List<IGlobalLootModifier> modifiers = new ArrayList<>();
            for (Identifier id : entries) {
                URL file = loader.getResource("data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json");
                if (file == null) throw new IllegalStateException("Missing loot modifier " + id);
                modifiers.add(IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, read(file)).getOrThrow());
            }
            return modifiers;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
