// Stand-in for Minecraft's RegistryAccess: built-in registries, and loot tables from the data files on the class path.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/**
 * Loot table keys are only checked to exist on the class path and are never parsed, so their
 * holders throw on value(), where Minecraft binds the parsed table.
 */
public final class RegistryAccess implements HolderLookup.Provider {
    public static final RegistryAccess INSTANCE = new RegistryAccess();

    @Override
    @SuppressWarnings("unchecked")
    public <T> Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        if (key.registry().equals(Registries.LOOT_TABLE.location())) {
            String file = "data/" + key.location().getNamespace() + "/loot_table/" + key.location().getPath() + ".json";
            if (RegistryAccess.class.getClassLoader().getResource(file) == null) throw new IllegalStateException("Missing loot table " + key);
            return new Holder.Reference<>(key, null);
        }
        Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.registry());
        T value = registry == null ? null : registry.getValue(key.location());
        if (value == null) throw new IllegalStateException("Missing " + key);
        return new Holder.Reference<>(key, value);
    }
}
