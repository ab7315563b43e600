// Stand-in for NeoForge's LootModifierManager: reads the global loot modifiers that data lists.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class LootModifierManager {
    private LootModifierManager() { }

    /**
     * Reads the classpath on each call rather than data packs on reload as NeoForge does, and any
     * missing or undecodable file throws.
     */
    public static List<IGlobalLootModifier> load() {
        List<IGlobalLootModifier> modifiers = new ArrayList<>();
        for (JsonElement entry : read("neoforge", "global_loot_modifiers").getAsJsonObject().getAsJsonArray("entries")) {
            Identifier id = Identifier.parse(entry.getAsString());
            modifiers.add(IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, read(id.getNamespace(), id.getPath())).getOrThrow());
        }
        return modifiers;
    }

    private static JsonElement read(String namespace, String path) {
        var in = LootModifierManager.class.getClassLoader().getResourceAsStream("data/" + namespace + "/loot_modifiers/" + path + ".json");
        if (in == null) throw new IllegalStateException("Missing loot modifier data " + namespace + ":" + path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
