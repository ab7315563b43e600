// Stand-in for NeoForge's DeferredHolder: a registry entry that is bound when its registration event fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public Identifier getId() { return key.location(); }

    /**
     * Only DeferredRegister's listener sets this; NeoForge's holder looks its key up in the
     * registry instead.
     */
    @SuppressWarnings("unchecked")
    void bind(R value) { this.value = (T) value; }

    @Override
    public T get() {
        if (value == null) throw new IllegalStateException("Registry entry not present yet: " + key.location());
        return value;
    }

    @Override
    public R value() { return get(); }
}
