// Stand-in for YACL's ConfigClassHandler: a settings object, made by its no-arg constructor, and its file.
package dev.isxander.yacl3.config.v2.api;

import java.util.function.Function;
import net.minecraft.resources.Identifier;

public final class ConfigClassHandler<T> {
    private final T instance;
    private final ConfigSerializer<T> serializer;

    private ConfigClassHandler(Builder<T> b) {
        try { instance = b.type.getDeclaredConstructor().newInstance(); } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        serializer = b.serializer.apply(this);
    }

    public static <T> Builder<T> createBuilder(Class<T> type) { return new Builder<>(type); }

    public T instance() { return instance; }

    // False if the file could not be read whole.
    public boolean load() { return serializer.load(); }

    public void save() { serializer.save(); }

    public static final class Builder<T> {
        private final Class<T> type;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;

        private Builder(Class<T> type) { this.type = type; }

        // The id names the handler in YACL's registry, which is not modelled.
        public Builder<T> id(Identifier id) { return this; }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() { return new ConfigClassHandler<>(this); }
    }
}
