// Stand-in for Minecraft's ParticleEngine: only the shape of a provider made from a sprite set.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public final class ParticleEngine {
    private ParticleEngine() { }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> create(SpriteSet sprites); }
}
