package com.torrivio.haveasmoke.smoking;

import com.mojang.serialization.Codec;
import com.torrivio.haveasmoke.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** The item data the mod keeps on stacks. Each is saved with the stack and synced to clients. */
public final class SmokeComponents {
    /** Cigarettes in a cigarette box. */
    public static final Key<Integer> CIGARETTES = register("cigarettes", Codec.INT, ByteBufCodecs.VAR_INT);
    /** Uses already spent from a fire tool. */
    public static final Key<Integer> USED = register("used", Codec.INT, ByteBufCodecs.VAR_INT);
    /** How much of a put-out smoke had burnt (0 to 1). */
    public static final Key<Float> BURNT = register("burnt", Codec.FLOAT, ByteBufCodecs.FLOAT);
    /** The burn state of a lit smoke. */
    public static final Key<LitState> LIT = register("lit", LitState.CODEC, LitState.STREAM_CODEC);

    private SmokeComponents() {
    }

    /** Loads the class so the component types register. */
    public static void init() {
    }

    private static <T> Key<T> register(String name, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> sync) {
        return new Key<>(Services.REGISTRY.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name,
                () -> DataComponentType.<T>builder().persistent(codec).networkSynchronized(sync).build()));
    }

    /** One component type, with the stack accessors the items use. */
    public record Key<T>(Supplier<DataComponentType<T>> type) {
        public @Nullable T get(ItemStack stack) {
            return stack.get(type.get());
        }

        public T getOrDefault(ItemStack stack, T fallback) {
            return stack.getOrDefault(type.get(), fallback);
        }

        public void set(ItemStack stack, T value) {
            stack.set(type.get(), value);
        }

        public void remove(ItemStack stack) {
            stack.remove(type.get());
        }

        public boolean has(ItemStack stack) {
            return stack.has(type.get());
        }
    }
}
