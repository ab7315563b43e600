package com.torrivio.haveasmoke.smoking;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * How far a lit smoke has gone: the part already burnt when it was lit, the game time it was lit
 * at, and the puffs taken since. Puffs and time both burn it down.
 */
public record LitState(float burntAtLighting, long litAt, int puffs) {
    public static final Codec<LitState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("burnt_at_lighting").forGetter(LitState::burntAtLighting),
            Codec.LONG.fieldOf("lit_at").forGetter(LitState::litAt),
            Codec.INT.fieldOf("puffs").forGetter(LitState::puffs)
    ).apply(instance, LitState::new));
    public static final StreamCodec<ByteBuf, LitState> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, LitState::burntAtLighting,
            ByteBufCodecs.VAR_LONG, LitState::litAt,
            ByteBufCodecs.VAR_INT, LitState::puffs,
            LitState::new);

    /** The burnt part at {@code now}, from 0 (whole) to 1 (burnt through). */
    public float burnt(SmokeKind kind, long now) {
        float burnt = burntAtLighting + (float) puffs / kind.puffs() + (float) (now - litAt) / kind.burnTicks();
        return Math.min(burnt, 1.0F);
    }

    public LitState withPuff() {
        return new LitState(burntAtLighting, litAt, puffs + 1);
    }
}
