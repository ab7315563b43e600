// Stand-in for Minecraft's StatFormatter.
package net.minecraft.stats;

public interface StatFormatter {
    StatFormatter DEFAULT = Integer::toString;

    String format(int value);
}
