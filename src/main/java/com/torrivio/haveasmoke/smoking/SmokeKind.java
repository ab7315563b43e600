package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.config.SmokeSettings;
import com.torrivio.haveasmoke.item.SmokeItems;

import net.minecraft.world.item.Item;

/** The two kinds of smoke. Lengths and buffs come from the server settings on every call. */
public enum SmokeKind {
    CIGARETTE("cigarette"),
    CIGAR("cigar");

    private final String id;

    SmokeKind(String id) {
        this.id = id;
    }

    /** The name used in triggers, e.g. "cigar". */
    public String id() {
        return id;
    }

    public Item lit() {
        return (this == CIGAR ? SmokeItems.LIT_CIGAR : SmokeItems.LIT_CIGARETTE).get();
    }

    /** What is left once it is put out or burnt through: a butt or a stub. */
    public Item leftover() {
        return (this == CIGAR ? SmokeItems.CIGAR_STUB : SmokeItems.CIGARETTE_BUTT).get();
    }

    /** A cigar put out early becomes a smoked cigar that can be lit again; a cigarette cannot. */
    public boolean canBeSaved() {
        return this == CIGAR;
    }

    /** Ticks of buffs each puff adds. */
    public int buffTicks() {
        SmokeSettings s = SmokeConfig.get();
        return (this == CIGAR ? s.cigarBuffSeconds : s.cigaretteBuffSeconds) * 20;
    }

    /** Puffs in one whole smoke. */
    public int puffs() {
        SmokeSettings s = SmokeConfig.get();
        return this == CIGAR ? s.cigarPuffs : s.cigarettePuffs;
    }

    /** Ticks a lit smoke lasts without puffing. */
    public int burnTicks() {
        SmokeSettings s = SmokeConfig.get();
        return (this == CIGAR ? s.cigarBurnSeconds : s.cigaretteBurnSeconds) * 20;
    }
}
