/*
 * Holds the mod's id, display name and shared logger, plus two static hooks that platform loaders
 * call. `init` logs the loader and then touches each content class so its registrations run.
 * `setup` builds statistics afterwards. `id` turns a plain path into an identifier under the mod
 * id.
 */
package com.torrivio.haveasmoke;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.block.SmokeBlockEntities;
import com.torrivio.haveasmoke.block.SmokeBlocks;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.effect.SmokeEffects;
import com.torrivio.haveasmoke.entity.SmokeEntities;
import com.torrivio.haveasmoke.item.SmokeCreativeTab;
import com.torrivio.haveasmoke.item.SmokeItems;
import com.torrivio.haveasmoke.loot.SmokeLoot;
import com.torrivio.haveasmoke.particle.SmokeParticles;
import com.torrivio.haveasmoke.platform.Services;
import com.torrivio.haveasmoke.smoking.Flicking;
import com.torrivio.haveasmoke.smoking.SmokeComponents;
import com.torrivio.haveasmoke.sound.SmokeSounds;
import com.torrivio.haveasmoke.stats.SmokeStats;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common constants and init hooks shared by all platforms: {@link #init()} registers the
 * mod's content and {@link #setup()} runs the common setup.
 */
public final class HaveASmoke {

    public static final String MOD_ID = "have_a_smoke_mod";
    public static final String MOD_NAME = "Have A Smoke";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    private HaveASmoke() {
    }

    /** Registration-time init. */
    public static void init() {
        LOGGER.info("{} loading on {}{}", MOD_NAME, Services.PLATFORM.loaderName(),
                Services.PLATFORM.isDevelopmentEnvironment() ? " (development)" : "");

        // Calling `init` on each class loads it, so its static fields submit their registry
        // entries. The sequence below is the order in which those classes are loaded.
        SmokeConfig.init();
        SmokeComponents.init();
        SmokeSounds.init();
        SmokeEffects.init();
        SmokeParticles.init();
        SmokeBlocks.init();
        SmokeBlockEntities.init();
        SmokeItems.init();
        SmokeEntities.init();
        SmokeCreativeTab.init();
        Flicking.init();
        SmokeStats.init();
        SmokeTrigger.init();
        SmokeLoot.init();
    }

    /** Common setup hook. */
    public static void setup() {
        // Stat creation runs in the common setup, after `init` has already submitted all
        // registrations.
        SmokeStats.createStats();
    }

    /**
     * For example, `id("ashtray")` yields the identifier `have_a_smoke_mod:ashtray`.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
