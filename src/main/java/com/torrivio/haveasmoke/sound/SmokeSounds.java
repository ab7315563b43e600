/*
 * Registers the mod's sound events with the platform registry as this class loads, keeping each
 * one as a supplier; callers such as the smoking helpers resolve it with get() when they play it.
 */
package com.torrivio.haveasmoke.sound;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

public final class SmokeSounds {
    public static final Supplier<SoundEvent> LIGHTER_FLICK = register("item.lighter.flick");
    public static final Supplier<SoundEvent> MATCH_STRIKE = register("item.matchbox.strike");
    public static final Supplier<SoundEvent> IGNITE = register("item.smoke.ignite");
    public static final Supplier<SoundEvent> DRAG = register("item.smoke.drag");
    public static final Supplier<SoundEvent> EXHALE = register("item.smoke.exhale");
    public static final Supplier<SoundEvent> EXTINGUISH = register("item.smoke.extinguish");
    public static final Supplier<SoundEvent> BURN_OUT = register("item.smoke.burn_out");
    public static final Supplier<SoundEvent> FLICK = register("item.smoke.flick");

    private SmokeSounds() {
    }

    /**
     * The same path names both the registry entry and the event's id, and a variable-range event
     * carries farther the louder it is played.
     */
    private static Supplier<SoundEvent> register(String path) {
        return Services.REGISTRY.register(BuiltInRegistries.SOUND_EVENT, path,
                () -> SoundEvent.createVariableRangeEvent(HaveASmoke.id(path)));
    }

    /**
     * Has no body; calling it still initializes the class, so every static field above gets
     * registered.
     */
    public static void init() {
    }
}
