// Stand-in for Minecraft's ServerStatsCounter: a player's stat values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

public final class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    /**
     * Sums can wrap here; Minecraft caps them at Integer.MAX_VALUE.
     */
    public void increment(Player player, Stat<?> stat, int amount) { values.merge(stat, amount, Integer::sum); }

    public int getValue(Stat<?> stat) { return values.getOrDefault(stat, 0); }
}
