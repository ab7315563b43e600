// Stand-in for Minecraft's NestedLootTable: a pool entry that rolls another table.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.core.Holder;
import net.minecraft.world.level.storage.loot.LootTable;

public final class NestedLootTable {
    private NestedLootTable() { }

    public static Builder lootTableReference(Holder<LootTable> table) { return new Builder(table); }

    public static final class Builder extends LootPoolEntryContainer.Builder<Builder> {
        public final Holder<LootTable> table;

        private Builder(Holder<LootTable> table) { this.table = table; }

        @Override
        protected Builder getThis() { return this; }
    }
}
