package com.torrivio.haveasmoke.client;

import com.torrivio.haveasmoke.particle.SmokeParticles;
import com.torrivio.haveasmoke.smoking.SmokeClock;
import com.torrivio.haveasmoke.smoking.SmokeFx;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

/** Everything the mod wires up on the CLIENT, in one auditable place. */
public final class HaveASmokeClient {

    /** Tint index used for the ember. */
    public static final int EMBER_TINT = 15;

    private HaveASmokeClient() {}

    /** The dependency-free wiring: the shared code's client seams (see {@code SmokeClock}).
     *  The platform entrypoint calls this on its client-init hook. */
    public static void init() {
        // Game time of the client level, or 0 when no level is loaded.
        SmokeClock.setClient(() -> {
            ClientLevel level = Minecraft.getInstance().level;
            // Minecraft.level is null when no world is loaded. Returning 0 then keeps the clock
            // callable at any time.
            return level == null ? 0 : level.getGameTime();
        });
        // SmokeHands.flame checks for itself that a level is loaded and that the hand holds a fire
        // tool, so callers need not check first.
        SmokeFx.setLocalFlame(SmokeHands::flame);
    }

    /** Wisps, from the client tick hook. */
    public static void tick(Minecraft mc) {
        SmokeHands.tick(mc);
    }

    /** The smoke puffs, registered through the platform loader's particle events. */
    public static void registerParticles(ParticleRegistrar register) {
        // All four types share the SmokeParticle class and differ only in Style. Each gets its own
        // provider over the sprite set the loader passes in.
        register.register(SmokeParticles.EXHALE.get(),
                sprites -> new SmokeParticle.Provider(sprites, SmokeParticle.Style.EXHALE));
        register.register(SmokeParticles.CIGAR_EXHALE.get(),
                sprites -> new SmokeParticle.Provider(sprites, SmokeParticle.Style.CIGAR_EXHALE));
        register.register(SmokeParticles.WISP.get(),
                sprites -> new SmokeParticle.Provider(sprites, SmokeParticle.Style.WISP));
        register.register(SmokeParticles.CIGAR_WISP.get(),
                sprites -> new SmokeParticle.Provider(sprites, SmokeParticle.Style.CIGAR_WISP));
    }

    /** A loader's particle-provider registration event, wrapped so entrypoints stay tiny. */
    public interface ParticleRegistrar {
        void register(SimpleParticleType type, Function<SpriteSet, ParticleProvider<SimpleParticleType>> factory);
    }
}
