// Stand-in for Minecraft's LootTable: its pools (no loot engine rolls them).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public static Builder lootTable() { return new Builder(); }

    public void addPool(LootPool pool) { pools.add(pool); }

    public List<LootPool> getPools() { return pools; }

    /**
     * Has no build(), unlike Minecraft's builder; the pool builders stay in this public list.
     */
    public static class Builder {
        public final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) { pools.add(pool); return this; }

        public Builder modifyPools(Consumer<? super LootPool.Builder> modifier) { pools.forEach(modifier); return this; }
    }
}
