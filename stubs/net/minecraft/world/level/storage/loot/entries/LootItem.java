// Stand-in for Minecraft's LootItem: a pool entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public final class LootItem {
    private LootItem() { }

    public static Builder lootTableItem(ItemLike item) { return new Builder(item.asItem()); }

    public static final class Builder extends LootPoolEntryContainer.Builder<Builder> {
        public final Item item;

        private Builder(Item item) { this.item = item; }

        @Override
        protected Builder getThis() { return this; }
    }
}
