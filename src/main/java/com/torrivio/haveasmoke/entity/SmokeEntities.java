/*
 * Registers the single entity type used for flicked smokes through the platform registry service.
 * It is kept as a supplier rather than the type itself, and client code resolves it with get()
 * when it binds a renderer. The hitbox is 0.15 blocks on each side, and position updates go out
 * every 10 ticks.
 */
package com.torrivio.haveasmoke.entity;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** The projectiles behind flicking. */
public final class SmokeEntities {

    /**
     * Short tracking range and no vanilla persistence: flicked smokes are never saved with the
     * world.
     */
    public static final Supplier<EntityType<FlickedSmoke>> FLICKED_SMOKE =
            Services.REGISTRY.register(BuiltInRegistries.ENTITY_TYPE, "flicked_smoke", () ->
                    EntityType.Builder.<FlickedSmoke>of(FlickedSmoke::new, MobCategory.MISC)
                            .sized(0.15f, 0.15f)
                            .clientTrackingRange(4)
                            .updateInterval(10)
                            .noSave()
                            .build(ResourceKey.create(Registries.ENTITY_TYPE, HaveASmoke.id("flicked_smoke")))
            );

    private SmokeEntities() {}

    /**
     * The empty body is enough, because calling it loads the class and runs the static
     * registration above.
     */
    public static void init() {}
}
