// Stand-in for Minecraft's LootPoolEntryContainer: a pool entry under construction, with weight and conditions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public final class LootPoolEntryContainer {
    private LootPoolEntryContainer() { }

    public abstract static class Builder<T extends Builder<T>> {
        public final List<LootItemCondition> conditions = new ArrayList<>();
        /**
         * Weight sits on every entry builder here; Minecraft keeps it on single-entry builders.
         */
        public int weight = 1;

        protected abstract T getThis();

        public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return getThis(); }

        public T setWeight(int weight) { this.weight = weight; return getThis(); }
    }
}
