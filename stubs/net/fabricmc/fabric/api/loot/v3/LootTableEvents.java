// Stand-in for Fabric API's LootTableEvents: a loot table is being built and may be changed.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(listeners -> (key, tableBuilder, source, registries) ->
            listeners.forEach(l -> l.modifyLootTable(key, tableBuilder, source, registries)));

    private LootTableEvents() { }

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder tableBuilder, LootTableSource source,
                HolderLookup.Provider registries);
    }
}
