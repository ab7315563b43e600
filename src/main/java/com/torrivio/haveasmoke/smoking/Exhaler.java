package com.torrivio.haveasmoke.smoking;

/** An entity that breathes out a puff a little after taking it (added to LivingEntity by a mixin). */
public interface Exhaler {
    void have_a_smoke$exhaleLater(SmokeKind kind, int ticks);
}
