// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft's, these events are built but never registered.
 */
public final class SoundEvents {
    public static final SoundEvent BUNDLE_INSERT = vanilla("item.bundle.insert");
    public static final SoundEvent BUNDLE_REMOVE_ONE = vanilla("item.bundle.remove_one");
    public static final SoundEvent DECORATED_POT_INSERT = vanilla("block.decorated_pot.insert");
    public static final SoundEvent FLINTANDSTEEL_USE = vanilla("item.flintandsteel.use");

    private SoundEvents() { }

    private static SoundEvent vanilla(String path) { return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(path)); }
}
