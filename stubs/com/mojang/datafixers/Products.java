// Stand-in for DataFixerUpper's Products: groups of record fields that apply() turns into a record codec.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private Products() { }

    // fields are RecordCodecBuilders of O; make gets their decoded values in order.
    private static <O> RecordCodecBuilder<O, O> build(Function<Object[], O> make, App<?, ?>... fields) {
        List<RecordCodecBuilder<O, Object>> list = Arrays.stream(fields).map(f -> (RecordCodecBuilder<O, Object>) f).toList();
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>(
                obj -> make.apply(list.stream().map(f -> f.codec().read(obj)).toArray()),
                (value, obj) -> list.forEach(f -> f.codec().write(f.getter().apply(value), obj))));
    }

    public record P1<F, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) { return new P2<>(t1, t2); }

        /**
         * The instance argument is ignored; DataFixerUpper's apply builds the codec through the
         * instance's map and ap functions instead.
         */
        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, O> f) {
            return build(a -> f.apply((T1) a[0]), t1);
        }
    }

    public record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) { return new P3<>(t1, t2, t3); }

        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, O> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1]), t1, t2);
        }
    }

    public record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <T4> P4<F, T1, T2, T3, T4> and(App<F, T4> t4) { return new P4<>(t1, t2, t3, t4); }

        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, O> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]), t1, t2, t3);
        }
    }

    /**
     * No and() here, unlike DataFixerUpper, where a P4 can take a fifth field.
     */
    public record P4<F, T1, T2, T3, T4>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        public <O> RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<T1, T2, T3, T4, O> f) {
            return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), t1, t2, t3, t4);
        }
    }
}
