// Stand-in for NeoForge's LootTableIdCondition (neoforge:loot_table_id): true for the named loot table.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(Identifier targetLootTableId) implements LootItemCondition {
    public static final MapCodec<LootTableIdCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
            Identifier.CODEC.fieldOf("loot_table_id").forGetter(LootTableIdCondition::targetLootTableId)).apply(inst, LootTableIdCondition::new));

    @Override
    public boolean test(LootContext context) { return context.getQueriedLootTableId().equals(targetLootTableId); }

    @Override
    public MapCodec<? extends LootItemCondition> codec() { return CODEC; }
}
