// Stand-in for Minecraft's ValueOutput and its tag-backed form: named values written when saving.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    private final Map<String, Integer> ints = new HashMap<>();

    public void putInt(String key, int value) { ints.put(key, value); }

    /** What was written, to be read back by a ValueInput. */
    public ValueInput buildResult() { return new ValueInput(Map.copyOf(ints)); }
}
