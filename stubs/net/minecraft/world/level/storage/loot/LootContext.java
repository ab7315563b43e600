// Stand-in for Minecraft's LootContext: the random source, the looting entity and the table being rolled.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.jetbrains.annotations.Nullable;

public class LootContext {
    private final RandomSource random;
    private final @Nullable Entity thisEntity;
    private final Identifier queriedLootTableId;

    public LootContext(RandomSource random, @Nullable Entity thisEntity, Identifier queriedLootTableId) {
        this.random = random;
        this.thisEntity = thisEntity;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource getRandom() { return random; }

    /**
     * Any key but the looting entity gives null, unlike Minecraft, which returns any parameter the
     * context holds.
     */
    @SuppressWarnings("unchecked")
    public <T> @Nullable T getOptional(ContextKey<T> key) { return key.equals(LootContextParams.THIS_ENTITY) ? (T) thisEntity : null; }

    public Identifier getQueriedLootTableId() { return queriedLootTableId; }
}
