// Stand-in for Fabric API's TradeOfferHelper: extra wandering trader offers per level.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.npc.villager.VillagerTrades;

public final class TradeOfferHelper {
    private static final Map<Integer, List<Consumer<List<VillagerTrades.ItemListing>>>> WANDERING = new HashMap<>();

    private TradeOfferHelper() { }

    public static void registerWanderingTraderOffers(int level, Consumer<List<VillagerTrades.ItemListing>> factories) {
        WANDERING.computeIfAbsent(level, l -> new ArrayList<>()).add(factories);
    }

    // What the trader would get at a level: the consumers run on a new list.
    public static List<VillagerTrades.ItemListing> wanderingTraderOffers(int level) {
        List<VillagerTrades.ItemListing> offers = new ArrayList<>();
        WANDERING.getOrDefault(level, List.of()).forEach(c -> c.accept(offers));
        return offers;
    }
}
