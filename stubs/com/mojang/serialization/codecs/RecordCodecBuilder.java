// Stand-in for DataFixerUpper's RecordCodecBuilder: one field (codec plus getter) of a record codec.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) implements App<RecordCodecBuilder.Mu<O>, F> {
    // The function returns the record's own builder (Products.apply), not DFU's App.
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static final class Mu<O> { }

    public static final class Instance<O> {
        public <T1> Products.P1<Mu<O>, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return group(t1).and(t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                 RecordCodecBuilder<O, T3> t3) { return group(t1, t2).and(t3); }

        /**
         * group stops at four fields in this stub, while DataFixerUpper's Instance offers it for
         * up to sixteen.
         */
        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                                                                         RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return group(t1, t2, t3).and(t4);
        }
    }
}
