package com.torrivio.haveasmoke.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Our own smoke particle — not borrowed vanilla smoke, so the look is ours.
 *
 * Sprite-set backed so {@link #setSpriteFromAge} can animate across its frames.
 * One particle provider, shaded four ways: exhale vs wisp, cigarette vs cigar.
 */
public class SmokeParticle extends SingleQuadParticle {

    private final SpriteSet sprites;
    private final Style style;
    private final float startSize;

    /** The look of one particle kind. */
    public record Style(float size, float grow, int life, int lifeJitter,
                        float friction, float gravity, float alpha, float sway) {
        public static final Style EXHALE = new Style(0.07f, 2.6f, 32, 14, 0.920f, -0.06f, 0.55f, 0.0f);
        public static final Style CIGAR_EXHALE = new Style(0.10f, 3.0f, 50, 20, 0.930f, -0.05f, 0.60f, 0.0f);
        public static final Style WISP = new Style(0.035f, 1.8f, 22, 10, 0.960f, -0.12f, 0.40f, 0.003f);
        public static final Style CIGAR_WISP = new Style(0.05f, 2.0f, 28, 10, 0.960f, -0.12f, 0.45f, 0.003f);
    }

    SmokeParticle(ClientLevel level, double x, double y, double z,
                  double xd, double yd, double zd, SpriteSet sprites, Style style) {
        // starts on the first sprite of the set
        super(level, x, y, z, sprites.first());
        this.sprites = sprites;
        this.style = style;

        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.friction = style.friction();
        // Negative gravity makes the smoke rise rather than fall.
        this.gravity = style.gravity();
        // nextInt needs a positive bound, so lifeJitter must be at least 1. EXHALE lives 32 to 45
        // ticks.
        this.lifetime = style.life() + random.nextInt(style.lifeJitter());
        // Start size varies by ±15%. EXHALE starts between 0.0595 and 0.0805.
        this.startSize = style.size() * (0.85f + random.nextFloat() * 0.3f);
        this.quadSize = startSize;

        // slightly varied light grey per particle
        float grey = 0.82f + random.nextFloat() * 0.12f;
        this.setColor(grey, grey, grey);
        this.alpha = style.alpha();

        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // super.tick removes the particle once its age reaches lifetime. After that it must not be
        // updated.
        if (this.removed) {
            return;
        }
        this.setSpriteFromAge(this.sprites);
        // Hold firm while young, dissolve late — no linear alpha fade
        float life = (float) this.age / this.lifetime;
        // Halfway through life, alpha is still 75% of the style's (1 - 0.5²).
        this.alpha = this.style.alpha() * (1.0f - life * life);
        if (this.style.sway() > 0.0f) {
            this.xd += (this.random.nextFloat() - 0.5f) * this.style.sway();
            this.zd += (this.random.nextFloat() - 0.5f) * this.style.sway();
        }
    }

    /** Ease-out growth from the (jittered) start size. */
    @Override
    public float getQuadSize(float partialTick) {
        // The clamp stops the partial tick on the final frame from pushing growth past the style's
        // grow factor.
        float life = Mth.clamp((this.age + partialTick) / this.lifetime, 0.0f, 1.0f);
        // Ease-out: a quarter of the way through life, 44% of the growth is already done (1 -
        // 0.75²).
        float eased = 1.0f - (1.0f - life) * (1.0f - life);
        return this.startSize * Mth.lerp(eased, 1.0f, this.style.grow());
    }

    @Override
    protected SingleQuadParticle.Layer getLayer() {
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    /** One provider for every smoke variant — the {@link Style} is the only difference. */
    public record Provider(SpriteSet sprites, Style style) implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xd, double yd, double zd, RandomSource random) {
            return new SmokeParticle(level, x, y, z, xd, yd, zd, this.sprites, this.style);
        }
    }
}
