// Stand-in for NeoForge's WandererTradesEvent: the wandering trader's common offers, open to additions.
package net.neoforged.neoforge.event.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.neoforged.bus.api.Event;

public class WandererTradesEvent extends Event {
    private final List<VillagerTrades.ItemListing> genericTrades = new ArrayList<>();

    public List<VillagerTrades.ItemListing> getGenericTrades() { return genericTrades; }
}
