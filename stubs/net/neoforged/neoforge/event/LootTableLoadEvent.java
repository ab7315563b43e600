// Stand-in for NeoForge's LootTableLoadEvent: a loot table as it loads, open to changes.
package net.neoforged.neoforge.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;

public class LootTableLoadEvent extends Event {
    private final HolderLookup.Provider registries;
    private final ResourceKey<LootTable> key;
    /**
     * Final and without a setter, so handlers cannot replace the table the way NeoForge's setTable
     * allows.
     */
    private final LootTable table;

    public LootTableLoadEvent(HolderLookup.Provider registries, ResourceKey<LootTable> key, LootTable table) {
        this.registries = registries;
        this.key = key;
        this.table = table;
    }

    public HolderLookup.Provider getRegistries() { return registries; }

    public ResourceKey<LootTable> getKey() { return key; }

    public LootTable getTable() { return table; }
}
