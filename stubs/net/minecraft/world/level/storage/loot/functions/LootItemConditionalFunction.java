// Stand-in for Minecraft's LootItemConditionalFunction: a loot function that runs when its condition holds.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    /**
     * Only one condition is held here, unlike Minecraft, which reads a list under conditions and
     * runs the function only when all of them pass.
     */
    protected final Optional<Holder<LootItemCondition>> conditions;

    protected LootItemConditionalFunction(Optional<Holder<LootItemCondition>> conditions) { this.conditions = conditions; }

    protected static <T extends LootItemConditionalFunction> Products.P1<RecordCodecBuilder.Mu<T>, Optional<Holder<LootItemCondition>>> commonFields(
            RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LootItemCondition.CODEC.optionalFieldOf("conditions").forGetter(f -> f.conditions));
    }

    protected abstract ItemStack run(ItemStack stack, LootContext context);

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        return conditions.map(c -> c.value().test(context)).orElse(true) ? run(stack, context) : stack;
    }

    public Set<ContextKey<?>> getReferencedContextParams() { return Set.of(); }

    @Override
    public abstract MapCodec<? extends LootItemConditionalFunction> codec();
}
