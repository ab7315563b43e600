// Stand-in for DataFixerUpper's MapCodec: reads and writes some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

// reader may throw; writer adds the fields to the given object.
public record MapCodec<A>(Function<JsonObject, A> reader, BiConsumer<A, JsonObject> writer) {
    public static <A> MapCodec<A> unit(A value) { return new MapCodec<>(obj -> value, (v, obj) -> { }); }

    public A read(JsonObject obj) { return reader.apply(obj); }

    public void write(A value, JsonObject obj) { writer.accept(value, obj); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

    public Codec<A> codec() {
        return new Codec<>(json -> {
            if (json instanceof JsonObject obj) { return read(obj); }
            throw new JsonParseException("Not a JSON object: " + json);
        }, value -> {
            JsonObject obj = new JsonObject();
            write(value, obj);
            return obj;
        });
    }
}
