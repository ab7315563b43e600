/*
 * Holds four particle types, registered through the platform registry helper when the class loads,
 * and picks the cigar or plain variant for a smoke kind. The static fields register in declaration
 * order as soon as init or any other member first touches the class.
 */
package com.torrivio.haveasmoke.particle;

import com.torrivio.haveasmoke.platform.Services;
import com.torrivio.haveasmoke.smoking.SmokeKind;

import java.util.function.Supplier;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;

/** The smoke particle types: exhaled puffs and the wisps rising from a held smoke, per kind. */
public final class SmokeParticles {
    public static final Supplier<SimpleParticleType> EXHALE = register("exhale");
    public static final Supplier<SimpleParticleType> CIGAR_EXHALE = register("cigar_exhale");
    public static final Supplier<SimpleParticleType> WISP = register("wisp");
    public static final Supplier<SimpleParticleType> CIGAR_WISP = register("cigar_wisp");

    private SmokeParticles() {
    }

    /** Loads the class so the types register. */
    public static void init() {
    }

    public static SimpleParticleType wisp(SmokeKind kind) {
        // Every kind but CIGAR gets the plain type; exhale below uses the same split.
        return (kind == SmokeKind.CIGAR ? CIGAR_WISP : WISP).get();
    }

    public static SimpleParticleType exhale(SmokeKind kind) {
        return (kind == SmokeKind.CIGAR ? CIGAR_EXHALE : EXHALE).get();
    }

    private static Supplier<SimpleParticleType> register(String name) {
        return Services.REGISTRY.register(BuiltInRegistries.PARTICLE_TYPE, name, () -> new SimpleParticleType(false));
    }
}
