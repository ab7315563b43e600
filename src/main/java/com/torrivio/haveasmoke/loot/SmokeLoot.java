/*
 * Registers the fill and found function types and the loot_enabled condition type through the
 * platform registry service. It also builds loot pieces for vanilla tables. injectedPool looks up
 * a vanilla chest table in a fixed map and returns a pool that nests the matching inject table,
 * gated on the loot switch. barterEntry gives a weighted cigar entry with the same gate. The
 * registrations run when the class loads, which calling init causes.
 */
package com.torrivio.haveasmoke.loot;

import com.mojang.serialization.MapCodec;
import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.item.SmokeItems;
import com.torrivio.haveasmoke.platform.Services;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;

import org.jetbrains.annotations.Nullable;

/** Registrations for loot: our functions, the loot switch condition, and the pools that pull our
 * inject tables into vanilla chests. */
public final class SmokeLoot {
    /**
     * Each supplier comes from the registry service and hands back the codec that serves as the
     * registered type.
     */
    public static final Supplier<MapCodec<FillFunction>> FILL =
            Services.REGISTRY.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, "fill", () -> FillFunction.CODEC);
    public static final Supplier<MapCodec<FoundFunction>> FOUND =
            Services.REGISTRY.register(BuiltInRegistries.LOOT_FUNCTION_TYPE, "found", () -> FoundFunction.CODEC);
    public static final Supplier<MapCodec<LootEnabledCondition>> LOOT_ENABLED =
            Services.REGISTRY.register(BuiltInRegistries.LOOT_CONDITION_TYPE, "loot_enabled", () -> LootEnabledCondition.CODEC);

    /**
     * Weights are relative within a pool, so the cigar's chance is 5 divided by the total weight
     * of the pool it joins.
     */
    public static final int CIGAR_BARTER_WEIGHT = 5;
    public static final int VANILLA_BARTER_WEIGHT = 459;

    private SmokeLoot() {}

    /** Loads the class so the registrations above run. */
    public static void init() {
    }

    /** The pool our injected table puts into {@code vanilla}, or null when we don't touch that chest. */
    @Nullable
    public static LootPool.Builder injectedPool(ResourceKey<LootTable> vanilla, HolderGetter.Provider registries) {
        // Any table not listed in INJECTIONS gets null here, so its chest is left untouched.
        ResourceKey<LootTable> inject = INJECTIONS.get(vanilla);
        if (inject == null) return null;
        // getOrThrow resolves the inject table reference while the pool is being built, so an
        // inject key missing from the registries throws here. The condition is tested on each
        // roll, so switching loot off stops the injected items without a rebuild.
        return LootPool.lootPool()
                .when(() -> LootEnabledCondition.INSTANCE)
                .add(NestedLootTable.lootTableReference(registries.getOrThrow(inject)));
    }

    /** The cigar entry for bartering, gated by the loot switch. */
    public static LootPoolEntryContainer.Builder<?> barterEntry() {
        // The condition gates only this entry, so with loot switched off the pool's other barter
        // entries still roll.
        return LootItem.lootTableItem(SmokeItems.CIGAR.get())
                .setWeight(CIGAR_BARTER_WEIGHT)
                .when(() -> LootEnabledCondition.INSTANCE);
    }

    /**
     * Four inject tables, each shared by a group of vanilla chests. These fields must stay above
     * INJECTIONS: static fields initialise in source order, so if they came after it they would
     * still be null when Map.entry reads them, and it would throw.
     */
    private static final ResourceKey<LootTable> VILLAGE = inject("village_house");
    private static final ResourceKey<LootTable> TREASURE = inject("treasure");
    private static final ResourceKey<LootTable> RAIDERS = inject("outpost_mansion");
    private static final ResourceKey<LootTable> UNDERGROUND = inject("dungeon_mineshaft");

    /** The chests we add to, by vanilla table, mapped to the inject table for their group. */
    private static final Map<ResourceKey<LootTable>, ResourceKey<LootTable>> INJECTIONS = Map.ofEntries(
            Map.entry(BuiltInLootTables.VILLAGE_PLAINS_HOUSE, VILLAGE),
            Map.entry(BuiltInLootTables.VILLAGE_DESERT_HOUSE, VILLAGE),
            Map.entry(BuiltInLootTables.VILLAGE_SAVANNA_HOUSE, VILLAGE),
            Map.entry(BuiltInLootTables.VILLAGE_SNOWY_HOUSE, VILLAGE),
            Map.entry(BuiltInLootTables.VILLAGE_TAIGA_HOUSE, VILLAGE),
            Map.entry(BuiltInLootTables.SHIPWRECK_SUPPLY, TREASURE),
            Map.entry(BuiltInLootTables.SHIPWRECK_TREASURE, TREASURE),
            Map.entry(BuiltInLootTables.BURIED_TREASURE, TREASURE),
            Map.entry(BuiltInLootTables.PILLAGER_OUTPOST, RAIDERS),
            Map.entry(BuiltInLootTables.WOODLAND_MANSION, RAIDERS),
            Map.entry(BuiltInLootTables.SIMPLE_DUNGEON, UNDERGROUND),
            Map.entry(BuiltInLootTables.ABANDONED_MINESHAFT, UNDERGROUND)
    );

    /**
     * Prefixes the name with "inject/", so "treasure" becomes the id built by
     * HaveASmoke.id("inject/treasure") in the loot table registry.
     */
    private static ResourceKey<LootTable> inject(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE, HaveASmoke.id("inject/" + name));
    }
}
