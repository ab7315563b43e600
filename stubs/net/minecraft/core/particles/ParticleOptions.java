// Stand-in for Minecraft's ParticleOptions: what a particle is spawned as.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
