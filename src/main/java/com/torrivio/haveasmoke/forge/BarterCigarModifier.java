/*
 * Registers and runs a global loot modifier that, while mod loot is enabled, can swap a roll's
 * whole output for one cigar. The codec is built lazily and is what both the serializer register
 * and codec() hand out, so the serializer and the modifier share one instance. The static block
 * queues the serializer when the class is first loaded, and attach then hooks that register onto
 * the mod bus.
 */
package com.torrivio.haveasmoke.forge;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.item.SmokeItems;
import com.torrivio.haveasmoke.loot.LootEnabledCondition;
import com.torrivio.haveasmoke.loot.SmokeLoot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** While mod loot is enabled, replaces the generated loot with a single cigar in
 *  5 out of 464 rolls. */
public final class BarterCigarModifier extends LootModifier {
    /**
     * Memoized, so the codec is built on the first get and the same instance is returned
     * afterwards; codecStart reads only the standard condition list, so the conditions are the
     * modifier's only data.
     */
    public static final Supplier<Codec<BarterCigarModifier>> CODEC = Suppliers.memoize(() ->
        RecordCodecBuilder.create(inst -> codecStart(inst)
            .apply(inst, BarterCigarModifier::new)));

    /**
     * This register is separate from the shared registry helper, so it has to be attached to the
     * mod bus on its own.
     */
    private static final DeferredRegister<Codec<? extends IGlobalLootModifier>> SERIALIZERS =
        DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, HaveASmoke.MOD_ID);

    static {
        SERIALIZERS.register("barter_cigar", CODEC);
    }

    private BarterCigarModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    /**
     * Calling this also loads the class, which runs the static block first, so the serializer is
     * queued before the register reaches the bus.
     */
    static void attach(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        // The draw is bounded by the sum of both weights and succeeds only below the cigar weight;
        // with weights 5 and 459, a draw of 0–4 out of 0–463 makes the swap, and any other draw
        // leaves the loot untouched.
        if (LootEnabledCondition.enabled() && context.m_230907_()
                .m_188503_(SmokeLoot.CIGAR_BARTER_WEIGHT + SmokeLoot.VANILLA_BARTER_WEIGHT) < SmokeLoot.CIGAR_BARTER_WEIGHT) {
            // Clearing first makes the cigar the only drop, not an extra one.
            loot.clear();
            loot.add(new ItemStack(SmokeItems.CIGAR.get()));
        }
        return loot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
