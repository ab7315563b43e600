/*
 * Loot function that sets how full a generated item is, using a fraction read from a context float
 * provider and clamped to [0, 1]. Cigarette boxes get a cigarette count. Fire tools get a used
 * count worked out from the uses left. Any other item passes through unchanged. The codec adds a
 * "fraction" field to the shared condition fields.
 */
package com.torrivio.haveasmoke.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torrivio.haveasmoke.item.CigaretteBoxItem;
import com.torrivio.haveasmoke.item.FireToolItem;
import com.torrivio.haveasmoke.smoking.SmokeComponents;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.floats.ContextFloatProvider;
import net.minecraft.world.level.storage.loot.providers.number.floats.ContextFloatProviders;

/** Decides how full a loot item is: the cigarettes in a box, or how many uses are already gone
 * from a fire tool. The fraction, clamped to [0, 1], comes from a float provider. */
public class FillFunction extends LootItemConditionalFunction {
    public static final MapCodec<FillFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            commonFields(instance)
                    .and(ContextFloatProviders.CODEC.fieldOf("fraction").forGetter(f -> f.fraction))
                    .apply(instance, FillFunction::new));

    private final Holder<ContextFloatProvider> fraction;

    private FillFunction(Optional<Holder<LootItemCondition>> conditions, Holder<ContextFloatProvider> fraction) {
        super(conditions);
        this.fraction = fraction;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // The clamp keeps out-of-range provider values from giving negative counts or counts above
        // capacity.
        float f = Mth.clamp(fraction.value().getFloat(context), 0.0F, 1.0F);
        if (stack.getItem() instanceof CigaretteBoxItem) {
            // Math.max(1, ...) keeps at least one cigarette, so a fraction of 0 still gives a box
            // holding one.
            SmokeComponents.CIGARETTES.set(stack, Math.max(1, Math.round(CigaretteBoxItem.CAPACITY * f)));
        } else if (stack.getItem() instanceof FireToolItem tool) {
            // For example, with maxUses 64 and f 0.25, left is round(16.0) = 16 and used is 48.
            // With f 0, left is raised to 1, so used is 63.
            int left = Math.max(1, Math.round(tool.maxUses() * f));
            int used = tool.maxUses() - left;
            // A full tool (used 0) gets no USED component rather than a stored zero.
            if (used > 0) SmokeComponents.USED.set(stack, used);
        }
        return stack;
    }

    @Override
    public MapCodec<FillFunction> codec() {
        return CODEC;
    }
}
