package com.torrivio.haveasmoke.effect;

import com.torrivio.haveasmoke.platform.Services;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** Our mob effects. Loading this class (or calling {@link #init()}) registers them. */
public final class SmokeEffects {

    /** Calm does nothing in code; it is a separate beneficial effect. */
    private static final Holder<MobEffect> CALM = Services.REGISTRY.registerForHolder(
            BuiltInRegistries.MOB_EFFECT,
            "calm",
            () -> new SimpleEffect(MobEffectCategory.BENEFICIAL, 0x9FB4C0)
    );

    /**
     * The holder is created when this class loads, so the effect is registered by the first call.
     */
    public static Holder<MobEffect> calm() {
        return CALM;
    }

    private SmokeEffects() {}

    /**
     * Empty on purpose. Calling it loads this class, and loading runs the static CALM
     * registration.
     */
    public static void init() {}

    /** A plain effect with no behaviour of its own. */
    private static final class SimpleEffect extends MobEffect {
        SimpleEffect(MobEffectCategory category, int colour) {
            super(category, colour);
        }
    }
}
