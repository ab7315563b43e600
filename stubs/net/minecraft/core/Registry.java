// Stand-in for Minecraft's Registry: ids to values in registration order, with tags read from data files.
package net.minecraft.core;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * Registration is never frozen, and tags come lazily from class-path files rather than from loaded
 * data packs.
 */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<Identifier>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + id + " in " + registry.key);
        registry.ids.put(value, id);
        return value;
    }

    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        return new Holder.Reference<>(key, register(registry, key.location(), value));
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<Registry<T>> key() { return (ResourceKey<Registry<T>>) key; }

    public @Nullable Identifier getKey(T value) { return ids.get(value); }

    public @Nullable T getValue(Identifier id) { return byId.get(id); }

    public Set<Identifier> keySet() { return byId.keySet(); }

    public Codec<T> byNameCodec() {
        return Identifier.CODEC.xmap(id -> {
            T value = getValue(id);
            if (value == null) throw new IllegalArgumentException("Unknown " + id + " in " + key.location());
            return value;
        }, this::getKey);
    }

    /** Whether the value's id is listed in data/NAMESPACE/tags/REGISTRY/PATH.json. */
    public boolean isInTag(TagKey<T> tag, T value) {
        // Only the first matching class-path file is read, once, and then cached. A #tag entry is
        // not expanded and an object entry makes getAsString throw, while Minecraft merges all
        // packs and resolves both.
        return tags.computeIfAbsent(tag, t -> {
            String file = "data/" + t.location().getNamespace() + "/tags/" + key.location().getPath() + "/" + t.location().getPath() + ".json";
            var in = Registry.class.getClassLoader().getResourceAsStream(file);
            if (in == null) return Set.of();
            var values = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values");
            return StreamSupport.stream(values.spliterator(), false).map(v -> Identifier.parse(v.getAsString())).collect(Collectors.toSet());
        }).contains(getKey(value));
    }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
