// Stand-in for Minecraft's StatType: the stats of one kind, made on first use.
package net.minecraft.stats;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StatType<T> implements Iterable<Stat<T>> {
    private final Map<T, Stat<T>> stats = new LinkedHashMap<>();

    public Stat<T> get(T value, StatFormatter formatter) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v, formatter)); }

    @Override
    public Iterator<Stat<T>> iterator() { return stats.values().iterator(); }
}
