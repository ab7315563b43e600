// Stand-in for Minecraft's SimpleCriterionTrigger: per-player criteria, met when a trigger's test passes (no advancement engine).
package net.minecraft.advancements.triggers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * Listeners and met criteria sit in this trigger's own per-player maps and nothing is awarded,
 * unlike Minecraft, which grants the advancement criterion.
 */
public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    private final Map<ServerPlayer, List<T>> listeners = new HashMap<>();
    private final Map<ServerPlayer, List<T>> met = new HashMap<>();

    public void addPlayerListener(ServerPlayer player, T instance) {
        listeners.computeIfAbsent(player, p -> new ArrayList<>()).add(instance);
    }

    /** The criteria this player has met so far. */
    public List<T> met(ServerPlayer player) { return met.getOrDefault(player, List.of()); }

    protected void trigger(ServerPlayer player, Predicate<T> test) {
        List<T> waiting = listeners.getOrDefault(player, new ArrayList<>());
        waiting.stream().filter(test).forEach(i -> met.computeIfAbsent(player, p -> new ArrayList<>()).add(i));
        waiting.removeIf(met(player)::contains);
    }

    public interface SimpleInstance { }
}
