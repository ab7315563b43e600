// Stand-in for Minecraft's BuiltInLootTables: the vanilla tables the mod adds to.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
    public static final ResourceKey<LootTable> VILLAGE_PLAINS_HOUSE = key("chests/village/village_plains_house");
    public static final ResourceKey<LootTable> VILLAGE_DESERT_HOUSE = key("chests/village/village_desert_house");
    public static final ResourceKey<LootTable> VILLAGE_SAVANNA_HOUSE = key("chests/village/village_savanna_house");
    public static final ResourceKey<LootTable> VILLAGE_SNOWY_HOUSE = key("chests/village/village_snowy_house");
    public static final ResourceKey<LootTable> VILLAGE_TAIGA_HOUSE = key("chests/village/village_taiga_house");
    public static final ResourceKey<LootTable> SHIPWRECK_SUPPLY = key("chests/shipwreck_supply");
    public static final ResourceKey<LootTable> SHIPWRECK_TREASURE = key("chests/shipwreck_treasure");
    public static final ResourceKey<LootTable> BURIED_TREASURE = key("chests/buried_treasure");
    public static final ResourceKey<LootTable> PILLAGER_OUTPOST = key("chests/pillager_outpost");
    public static final ResourceKey<LootTable> WOODLAND_MANSION = key("chests/woodland_mansion");
    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = key("chests/simple_dungeon");
    public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = key("chests/abandoned_mineshaft");
    public static final ResourceKey<LootTable> PIGLIN_BARTERING = key("gameplay/piglin_bartering");

    private BuiltInLootTables() { }

    /**
     * Minecraft's version records each key and throws on a repeated path; this one only builds the
     * key, so a duplicate goes unnoticed.
     */
    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
    }
}
