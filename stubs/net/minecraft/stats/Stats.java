// Stand-in for Minecraft's Stats.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;

/**
 * CUSTOM is not registered here.
 */
public final class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>();

    private Stats() { }
}
