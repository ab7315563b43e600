// Stand-in for Minecraft's ValueInput: named values read when loading.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
    private final Map<String, Integer> ints;

    public ValueInput(Map<String, Integer> ints) { this.ints = ints; }

    public int getIntOr(String key, int fallback) { return ints.getOrDefault(key, fallback); }
}
