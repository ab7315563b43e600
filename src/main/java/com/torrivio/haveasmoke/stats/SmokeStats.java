package com.torrivio.haveasmoke.stats;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.Services;
import com.torrivio.haveasmoke.smoking.SmokeKind;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;

/**
 * The custom statistics the mod counts: how many of each kind were smoked, how many puffs were
 * taken and how many butts were flicked.
 */
public final class SmokeStats {
    public static final Supplier<Identifier> CIGARETTES_SMOKED = register("cigarettes_smoked");
    public static final Supplier<Identifier> CIGARS_SMOKED = register("cigars_smoked");
    public static final Supplier<Identifier> PUFFS_TAKEN = register("puffs_taken");
    public static final Supplier<Identifier> BUTTS_FLICKED = register("butts_flicked");

    /**
     * createStats only builds stats listed here, so a new stat must be added to this list as well.
     */
    private static final List<Supplier<Identifier>> ALL = List.of(
            CIGARETTES_SMOKED, CIGARS_SMOKED, PUFFS_TAKEN, BUTTS_FLICKED);

    private SmokeStats() {
    }

    private static Supplier<Identifier> register(String path) {
        Identifier id = HaveASmoke.id(path);
        // The registered value is the id itself.
        return Services.REGISTRY.register(BuiltInRegistries.CUSTOM_STAT, path, () -> id);
    }

    /** Referencing the class is enough to register every stat above. */
    public static void init() {
    }

    /** Creates the actual {@link Stats} entries once the custom stat ids exist. */
    public static void createStats() {
        // This must run after the ids are registered, since stat() looks each one up by id.
        ALL.forEach(SmokeStats::stat);
    }

    public static Supplier<Identifier> smoked(SmokeKind kind) {
        // Any kind other than CIGAR counts as a cigarette.
        return kind == SmokeKind.CIGAR ? CIGARS_SMOKED : CIGARETTES_SMOKED;
    }

    /**
     * Awards one of {@code stat} to a server player and returns its new value; 0 for any other
     * entity.
     */
    public static int award(LivingEntity entity, Supplier<Identifier> stat) {
        if (entity instanceof ServerPlayer player) {
            player.awardStat(stat(stat));
            // The returned value is read back after the award, so it already includes this one.
            return player.getStats().getValue(stat(stat));
        }
        return 0;
    }

    private static Stat<Identifier> stat(Supplier<Identifier> id) {
        // Every call looks up the entry for this id with the same formatter.
        return Stats.CUSTOM.get(id.get(), StatFormatter.DEFAULT);
    }
}
