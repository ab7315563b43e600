// Stand-in for DataFixerUpper's Codec: reads and writes values as Gson JSON (JsonOps only).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class Codec<A> {
    public static final Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
    public static final Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
    public static final Codec<Long> LONG = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsLong, JsonPrimitive::new);
    public static final Codec<Float> FLOAT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);

    // May throw; parse turns exceptions into error results.
    final Function<JsonElement, A> read;
    final Function<A, JsonElement> write;

    Codec(Function<JsonElement, A> read, Function<A, JsonElement> write) {
        this.read = read;
        this.write = write;
    }

    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get, Function<A, JsonElement> put) {
        return new Codec<>(json -> {
            if (!(json instanceof JsonPrimitive p && is.test(p))) { throw new JsonParseException("Wrong JSON type: " + json); }
            return get.apply(p);
        }, put);
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(obj -> read.apply(Optional.ofNullable(obj.get(name))
                .orElseThrow(() -> new JsonParseException("No key " + name))), (value, obj) -> obj.add(name, write.apply(value)));
    }

    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>(obj -> obj.has(name) ? Optional.ofNullable(field.read(obj)) : Optional.empty(),
                (value, obj) -> value.ifPresent(v -> field.write(v, obj)));
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>(obj -> obj.has(name) ? field.read(obj) : defaultValue, field::write);
    }

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(json -> to.apply(read.apply(json)), value -> write.apply(from.apply(value)));
    }

    @SuppressWarnings("unchecked")
    public <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                 Function<? super A, ? extends MapCodec<? extends E>> codec) {
        MapCodec<A> key = fieldOf(typeKey);
        Function<A, MapCodec<E>> lookup = t -> (MapCodec<E>) Optional.ofNullable(codec.apply(t))
                .orElseThrow(() -> new JsonParseException("Unknown " + typeKey + ": " + t));
        return new MapCodec<E>(obj -> lookup.apply(key.read(obj)).read(obj), (value, obj) -> {
            A t = type.apply(value);
            key.write(t, obj);
            lookup.apply(t).write(value, obj);
        }).codec();
    }

    /**
     * The ops argument is ignored and the input is cast to JsonElement, so only JsonOps works in
     * this stub, unlike DataFixerUpper, whose parse decodes through whatever DynamicOps it is
     * given.
     */
    public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return attempt(() -> read.apply((JsonElement) input)); }

    private static <R> DataResult<R> attempt(Supplier<R> body) {
        try { return DataResult.success(body.get()); } catch (RuntimeException e) {
            String message = e instanceof JsonParseException ? e.getMessage() : e.toString();
            return DataResult.error(() -> message);
        }
    }
}
