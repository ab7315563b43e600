// Stand-in for NeoForge's DeferredRegister: entries made and registered when their registry's RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        this.key = key;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        // Unlike NeoForge, this does not reject a repeated name or a call made after the registry
        // has fired.
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceKey.create(key, Identifier.fromNamespaceAndPath(namespace, name)));
        entries.put(holder, factory);
        return holder;
    }

    public void register(IEventBus modBus) {
        // Each call adds another listener, whereas NeoForge rejects a second event bus.
        modBus.addListener((RegisterEvent event) -> {
            if (!event.getRegistryKey().equals(key)) return;
            @SuppressWarnings("unchecked")
            Registry<T> registry = (Registry<T>) BuiltInRegistries.REGISTRY.getValue(key.location());
            entries.forEach((holder, factory) -> holder.bind(Registry.register(registry, holder.getId(), factory.get())));
        });
    }
}
