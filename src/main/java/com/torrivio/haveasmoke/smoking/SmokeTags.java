package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.HaveASmoke;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** The mod's tags; their contents are in data/have_a_smoke_mod/tags. */
public final class SmokeTags {
    /** Blocks a smoke can be lit at while they burn. */
    public static final TagKey<Block> LIGHTS_SMOKES = TagKey.create(Registries.BLOCK, HaveASmoke.id("lights_smokes"));

    private SmokeTags() {
    }
}
