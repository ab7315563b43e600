/*
 * Registers the plain ashtray and one dyed ashtray per `DyeColor` value. All share the same
 * properties apart from name and map colour. The static initializer does the work, so `init` only
 * has to load the class. `allAshtrays` resolves every variant for the block entity type, while
 * `dyedAshtrays` exposes the colour map read-only.
 */
package com.torrivio.haveasmoke.block;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.Services;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class SmokeBlocks {
    public static final Supplier<AshtrayBlock> ASHTRAY = ashtray("ashtray", MapColor.COLOR_ORANGE);

    /**
     * Because an `EnumMap` iterates in `DyeColor` declaration order, `allAshtrays` yields the
     * plain tray first and then the dyed ones in that order.
     */
    private static final Map<DyeColor, Supplier<AshtrayBlock>> DYED_ASHTRAYS = new EnumMap<>(DyeColor.class);

    static {
        for (DyeColor colour : DyeColor.values()) {
            // Example: RED registers "red_ashtray" with map colour TERRACOTTA_RED.
            DYED_ASHTRAYS.put(colour, ashtray(colour.getName() + "_ashtray", terracottaMapColor(colour)));
        }
    }

    private SmokeBlocks() {
    }

    /** Force-loads the static initializer so all ashtray registry entries exist. */
    public static void init() {
    }

    /** Every ashtray variant, resolved — for handing the full set to a block-entity type. */
    public static Stream<AshtrayBlock> allAshtrays() {
        // Calling `get` on every supplier requires the blocks to exist already, as they do inside
        // the block entity type's factory.
        return Stream.concat(Stream.of(ASHTRAY), DYED_ASHTRAYS.values().stream()).map(Supplier::get);
    }

    /**
     * The dyed variants, keyed by their dye colour.
     */
    public static Map<DyeColor, Supplier<AshtrayBlock>> dyedAshtrays() {
        // Callers can read the map but cannot add or replace variants.
        return Collections.unmodifiableMap(DYED_ASHTRAYS);
    }

    private static Supplier<AshtrayBlock> ashtray(String name, MapColor colour) {
        // The block is built inside the supplier, so each call only queues a name. Pistons pop the
        // tray off rather than push it, and it drops only when mined with the correct tool.
        return Services.REGISTRY.register(BuiltInRegistries.BLOCK, name,
                () -> new AshtrayBlock(properties(name)
                        .mapColor(colour)
                        .pushReaction(PushReaction.POPPED)
                        .requiresCorrectToolForDrops()
                        .strength(1.25F, 4.2F)
                        .sound(SoundType.DECORATED_POT)
                        .noOcclusion()));
    }

    /** Block properties carrying the block's resource key. */
    private static BlockBehaviour.Properties properties(String name) {
        // `setId` binds the properties to the block's key, e.g. `have_a_smoke_mod:blue_ashtray`,
        // so the name must match the one passed to `register`.
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, HaveASmoke.id(name)));
    }

    /** The terracotta map colour matching the given dye colour. */
    private static MapColor terracottaMapColor(DyeColor colour) {
        // The switch has no default, so every `DyeColor` constant needs an arm. LIME maps to
        // TERRACOTTA_LIGHT_GREEN, the only arm whose names differ.
        return switch (colour) {
            case WHITE -> MapColor.TERRACOTTA_WHITE;
            case ORANGE -> MapColor.TERRACOTTA_ORANGE;
            case MAGENTA -> MapColor.TERRACOTTA_MAGENTA;
            case LIGHT_BLUE -> MapColor.TERRACOTTA_LIGHT_BLUE;
            case YELLOW -> MapColor.TERRACOTTA_YELLOW;
            case LIME -> MapColor.TERRACOTTA_LIGHT_GREEN;
            case PINK -> MapColor.TERRACOTTA_PINK;
            case GRAY -> MapColor.TERRACOTTA_GRAY;
            case LIGHT_GRAY -> MapColor.TERRACOTTA_LIGHT_GRAY;
            case CYAN -> MapColor.TERRACOTTA_CYAN;
            case PURPLE -> MapColor.TERRACOTTA_PURPLE;
            case BLUE -> MapColor.TERRACOTTA_BLUE;
            case BROWN -> MapColor.TERRACOTTA_BROWN;
            case GREEN -> MapColor.TERRACOTTA_GREEN;
            case RED -> MapColor.TERRACOTTA_RED;
            case BLACK -> MapColor.TERRACOTTA_BLACK;
        };
    }
}
