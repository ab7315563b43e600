// Stand-in for Minecraft's LootPool: entries with the conditions the pool rolls under.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootPool(List<LootItemCondition> conditions, List<LootPoolEntryContainer.Builder<?>> entries) {
    public static Builder lootPool() { return new Builder(); }

    public static class Builder {
        public final List<LootItemCondition> conditions = new ArrayList<>();
        public final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return this; }

        /**
         * Keeps the entry builder unbuilt; Minecraft's builder builds each entry when it is added,
         * and its pools also have rolls.
         */
        public Builder add(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry); return this; }

        public LootPool build() { return new LootPool(List.copyOf(conditions), List.copyOf(entries)); }
    }
}
