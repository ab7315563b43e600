/*
 * Gives every LivingEntity a single pending exhale, kept as two unique fields: a smoke kind and a
 * tick countdown. exhaleLater arms or overwrites them. The injected tail of tick counts down and
 * calls SmokeFx.exhale when the count runs out, then clears the kind so the exhale fires once.
 */
package com.torrivio.haveasmoke.mixin;

import com.torrivio.haveasmoke.smoking.Exhaler;
import com.torrivio.haveasmoke.smoking.SmokeFx;
import com.torrivio.haveasmoke.smoking.SmokeKind;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets every living entity hold one pending exhale and breathe it out after its delay. */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements Exhaler {
    @Unique
    private @Nullable SmokeKind have_a_smoke$exhaleKind;
    @Unique
    private int have_a_smoke$exhaleIn;

    @Override
    public void have_a_smoke$exhaleLater(SmokeKind kind, int ticks) {
        // A newer puff replaces one still pending.
        have_a_smoke$exhaleKind = kind;
        have_a_smoke$exhaleIn = ticks;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void have_a_smoke$exhale(CallbackInfo ci) {
        // The countdown moves only while a kind is pending. With 3 ticks it fires on the third
        // tick after arming, and a count of 0 or less fires on the next tick.
        if (have_a_smoke$exhaleKind != null && --have_a_smoke$exhaleIn <= 0) {
            SmokeFx.exhale((LivingEntity) (Object) this, have_a_smoke$exhaleKind);
            have_a_smoke$exhaleKind = null;
        }
    }
}
