// Stand-in for Minecraft's LootItemFunction: changes a looted stack, read by its "function" type.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    Codec<LootItemFunction> CODEC = BuiltInRegistries.LOOT_FUNCTION_TYPE.byNameCodec()
            .dispatch("function", LootItemFunction::codec, Function.identity());

    MapCodec<? extends LootItemFunction> codec();
}
