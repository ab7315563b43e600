// Stand-in for Minecraft's ContextFloatProviders: a float provider read from a plain number (a constant).
package net.minecraft.world.level.storage.loot.providers.number.floats;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.loot.LootContext;

public final class ContextFloatProviders {
    public static final Codec<Holder<ContextFloatProvider>> CODEC = Codec.FLOAT
            .xmap(value -> Holder.direct(new Constant(value)), holder -> ((Constant) holder.value()).value());

    private ContextFloatProviders() { }

    private record Constant(float value) implements ContextFloatProvider {
        @Override
        public float getFloat(LootContext context) { return value; }
    }
}
