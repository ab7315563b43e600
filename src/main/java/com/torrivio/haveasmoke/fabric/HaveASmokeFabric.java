/*
 * Fabric's common entry point: it runs the shared init and setup, then hooks three Fabric events.
 * Joining players receive the current settings, loot tables are extended as they load, and trades
 * are added to the wandering trader's list.
 */
package com.torrivio.haveasmoke.fabric;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.loot.SmokeLoot;
import com.torrivio.haveasmoke.loot.SmokeTrades;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;

public final class HaveASmokeFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        HaveASmoke.init();
        HaveASmoke.setup();
        // Push the settings to every player who joins.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                SmokeConfig.sendTo(handler.getPlayer()));
        // Smokes in built-in loot tables, and an extra entry in piglin bartering.
        LootTableEvents.MODIFY.register((key, table, source, registries) -> {
            // Only vanilla or mod-supplied tables are changed, so a table that a data pack
            // replaces keeps exactly what the pack defines.
            if (!source.isBuiltin()) return;
            // injectedPool returns null for tables that get no smokes, and then nothing is added.
            LootPool.Builder pool = SmokeLoot.injectedPool(key, registries);
            if (pool != null) table.withPool(pool);
            // Piglin bartering gets no new pool; instead the entry is added to each pool the table
            // already has, so it competes with the vanilla barter items.
            if (key.equals(BuiltInLootTables.PIGLIN_BARTERING)) {
                table.modifyPools(p -> p.add(SmokeLoot.barterEntry()));
            }
        });
        // The wandering trader's offers, among its common ones.
        TradeOfferHelper.registerWanderingTraderOffers(1, offers -> offers.addAll(SmokeTrades.wanderingTrader()));
    }
}
