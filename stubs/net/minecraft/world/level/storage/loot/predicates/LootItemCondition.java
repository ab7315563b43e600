// Stand-in for Minecraft's LootItemCondition: a test on a loot context, read by its "condition" type.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /**
     * Only inline conditions decode here; Minecraft's codec also takes a predicate referenced by
     * id.
     */
    Codec<Holder<LootItemCondition>> CODEC = BuiltInRegistries.LOOT_CONDITION_TYPE.byNameCodec()
            .dispatch("condition", LootItemCondition::codec, Function.identity())
            .xmap(Holder::direct, Holder::value);

    MapCodec<? extends LootItemCondition> codec();

    @FunctionalInterface
    interface Builder { LootItemCondition build(); }
}
