/*
 * Loot condition that ignores its context and reads the lootEnabled flag from SmokeConfig on each
 * test, so a config change applies to later rolls.
 */
package com.torrivio.haveasmoke.loot;

import com.mojang.serialization.MapCodec;
import com.torrivio.haveasmoke.config.SmokeConfig;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** True while the config's loot switch is on. */
public final class LootEnabledCondition implements LootItemCondition {
    public static final LootEnabledCondition INSTANCE = new LootEnabledCondition();
    /**
     * MapCodec.unit always decodes to the one shared INSTANCE, so the condition needs no fields of
     * its own.
     */
    public static final MapCodec<LootEnabledCondition> CODEC = MapCodec.unit(INSTANCE);

    private LootEnabledCondition() {}

    public static boolean enabled() {
        return SmokeConfig.get().lootEnabled;
    }

    @Override
    public boolean test(LootContext context) {
        return enabled();
    }

    @Override
    public MapCodec<LootEnabledCondition> codec() {
        return CODEC;
    }
}
