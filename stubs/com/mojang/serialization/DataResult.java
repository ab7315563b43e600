// Stand-in for DataFixerUpper's DataResult: a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public sealed interface DataResult<R> {
    static <R> DataResult<R> success(R value) { return new Success<>(value); }

    static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message); }

    default Optional<R> result() { return this instanceof Success<R> s ? Optional.of(s.value()) : Optional.empty(); }

    default R getOrThrow() { return result().orElseThrow(() -> new IllegalStateException(((Error<R>) this).message())); }

    record Success<R>(R value) implements DataResult<R> { }

    /**
     * An error here carries only its message and no partial value, unlike DataFixerUpper's error
     * result, which can carry one.
     */
    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
    }
}
