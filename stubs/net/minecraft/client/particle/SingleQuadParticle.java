// Stand-in for Minecraft's SingleQuadParticle: a sprite particle with a size and a render layer.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Holds a sprite and a size, and nothing is drawn.
 */
public abstract class SingleQuadParticle extends Particle {
    /**
     * Fixed at 0.1 here, where Minecraft randomizes the starting size.
     */
    protected float quadSize = 0.1F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    public float getQuadSize(float partialTick) { return quadSize; }

    public void setSpriteFromAge(SpriteSet sprites) { if (!removed) sprite = sprites.get(age, lifetime); }

    protected abstract Layer getLayer();

    public enum Layer { OPAQUE, TRANSLUCENT }
}
