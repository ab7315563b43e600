/*
 * A NeoForge global loot modifier that, when the loot switch is on and a weighted random roll
 * hits, throws away the whole drop list and puts a single cigar in its place. Its codec is queued
 * in a deferred register under "barter_cigar", and the game only sees it once attach hands that
 * register the mod event bus. Which loot tables it touches is set by the conditions in the
 * modifier's data file, which codecStart decodes.
 */
package com.torrivio.haveasmoke.neoforge;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.item.SmokeItems;
import com.torrivio.haveasmoke.loot.LootEnabledCondition;
import com.torrivio.haveasmoke.loot.SmokeLoot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * 战利品修改器:以低概率把整份掉落替换为一根雪茄。战利品开关关闭时原样透传,不改掉落。
 */
public final class BarterCigarModifier extends LootModifier {
    /**
     * The codec reads only the base conditions and priority through codecStart, so the modifier
     * has no JSON fields of its own.
     */
    public static final MapCodec<BarterCigarModifier> CODEC =
            RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, BarterCigarModifier::new));

    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, HaveASmoke.MOD_ID);

    static {
        // The static block runs on first use of the class, which the attach call causes, so the
        // entry is queued before SERIALIZERS joins the bus.
        SERIALIZERS.register("barter_cigar", () -> CODEC);
    }

    /**
     * Private, so instances only come from decoding CODEC.
     */
    private BarterCigarModifier(Optional<Holder<LootItemCondition>> conditions, int priority) {
        super(conditions, priority);
    }

    /**
     * 注册序列化器。由 {@link HaveASmokeNeoForge} 调用。
     */
    static void attach(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        // 概率为 5/464。
        // The enabled check comes first, so a disabled switch leaves the drop untouched and draws
        // no random number. nextInt(464) yields 0..463, and only 0..4 hit: 5 in 464, about 1.08%.
        if (LootEnabledCondition.enabled() && context.getRandom()
                .nextInt(SmokeLoot.CIGAR_BARTER_WEIGHT + SmokeLoot.VANILLA_BARTER_WEIGHT) < SmokeLoot.CIGAR_BARTER_WEIGHT) {
            // Clearing first makes the cigar replace the original drops rather than add to them;
            // the same list is changed in place and returned.
            loot.clear();
            loot.add(new ItemStack(SmokeItems.CIGAR.get()));
        }
        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        // Returns the same codec that was registered, so NeoForge can encode this modifier again
        // with it.
        return CODEC;
    }
}
