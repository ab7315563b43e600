/*
 * Registers the single ashtray block entity type, valid on the plain ashtray and every dyed
 * variant; `init` only loads the class.
 */
package com.torrivio.haveasmoke.block;

import com.torrivio.haveasmoke.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class SmokeBlockEntities {
    /**
     * Blocks are gathered inside the lambda, so they are resolved only when the registry runs this
     * supplier.
     */
    public static final Supplier<BlockEntityType<AshtrayBlockEntity>> ASHTRAY =
            Services.REGISTRY.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "ashtray",
                    () -> Services.REGISTRY.blockEntityType(AshtrayBlockEntity::new,
                            SmokeBlocks.allAshtrays().toArray(Block[]::new)));

    private SmokeBlockEntities() {
    }

    public static void init() {
    }
}
