package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.effect.SmokeEffects;
import com.torrivio.haveasmoke.item.FireToolItem;
import com.torrivio.haveasmoke.item.SmokeItems;
import com.torrivio.haveasmoke.item.UnlitSmokeItem;
import com.torrivio.haveasmoke.sound.SmokeSounds;
import com.torrivio.haveasmoke.stats.SmokeStats;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;

/**
 * Gameplay helpers for lighting, smoking and putting out smokes.
 */
public final class Smoking {
    private Smoking() {
    }

    /**
     * There are only two hands, so this always returns the one not given.
     */
    public static InteractionHand other(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    /**
     * A mod fire tool counts only while it has uses left. Any other item counts only when it is
     * the single vanilla item tested here, which toolSource reports as flint_and_steel.
     */
    public static boolean isFireTool(ItemStack stack) {
        return stack.getItem() instanceof FireToolItem tool
                ? tool.remaining(stack) > 0
                : stack.is(Items.FLINT_AND_STEEL);
    }

    /** Anything in the lights-smokes tag that is lit, or has no lit state at all. */
    public static boolean isFireSource(BlockState state) {
        // A block without the lit property always counts. One with the property counts only while
        // it is set.
        return state.is(SmokeTags.LIGHTS_SMOKES)
                && (!state.hasProperty(BlockStateProperties.LIT) || state.getValue(BlockStateProperties.LIT));
    }

    /** Uses the fire tool in the other hand to light the smoke in {@code smokeHand}. */
    public static void lightWithTool(Player player, InteractionHand smokeHand) {
        // The source is read before the tool is spent, because spending can change or use up the
        // stack in that hand.
        var toolHand = other(smokeHand);
        var source = toolSource(player.getItemInHand(toolHand));
        useTool(player, toolHand);
        light(player, smokeHand, source);
    }

    /** Spends a fire tool: flame and charge for the mod's tools, durability and the flint and steel sound otherwise. */
    public static void useTool(Player player, InteractionHand toolHand) {
        var stack = player.getItemInHand(toolHand);
        if (stack.getItem() instanceof FireToolItem tool) {
            SmokeFx.flame(player, toolHand);
            tool.spend(stack, player, toolHand);
        } else {
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(toolHand));
            play(player.level(), player, SoundEvents.FLINTANDSTEEL_USE, 0.6F, 1.2F);
        }
    }

    /**
     * This string goes to the LIGHT trigger. Any item that is not a FireToolItem reports as
     * flint_and_steel.
     */
    public static String toolSource(ItemStack tool) {
        if (tool.getItem() instanceof FireToolItem fire) {
            return fire.kind() == FireToolItem.Kind.LIGHTER ? "lighter" : "matches";
        }
        return "flint_and_steel";
    }

    /** Lights the unlit smoke in {@code hand}: one becomes the lit stack, any rest is given back. */
    public static void light(Player player, InteractionHand hand, String source) {
        var stack = player.getItemInHand(hand);
        if (!(stack.getItem() instanceof UnlitSmokeItem unlit)) {
            return;
        }
        var level = player.level();
        var lit = new ItemStack(unlit.kind().lit());
        // The burnt amount carries over from the unlit stack, or 0 when it is unset, and the light
        // time is now. This is how a saved smoked cigar resumes where it stopped.
        SmokeComponents.LIT.set(lit,
                new LitState(SmokeComponents.BURNT.getOrDefault(stack, 0.0F), level.getGameTime(), 0));

        // Only one is lit: the rest goes back to the inventory, or is dropped when it doesn't fit.
        if (stack.getCount() > 1) {
            // Split first so the rest is its own stack before the hand is replaced. For example, 5
            // unlit gives 1 lit in hand and 4 as the rest.
            var rest = stack.copyWithCount(stack.getCount() - 1);
            player.setItemInHand(hand, lit);
            if (!player.getInventory().add(rest)) {
                player.drop(rest, false);
            }
        } else {
            player.setItemInHand(hand, lit);
        }

        play(level, player, SmokeSounds.IGNITE.get(), 0.5F, 1.3F);
        SmokeTrigger.fire(player, SmokeTrigger.Action.LIGHT, source);
    }

    /** Tells {@code player} that the smoke needs a light. */
    public static void needsALight(Player player) {
        player.displayClientMessage(Component.translatable("have_a_smoke_mod.message.needs_a_light"), true);
    }

    /** How much of {@code lit} is burnt right now, time included, without altering it. */
    public static float burnt(ItemStack lit, SmokeKind kind, long gameTime) {
        // A stack with no lit state counts as not burnt at all.
        var state = SmokeComponents.LIT.get(lit);
        return state == null ? 0 : state.burnt(kind, gameTime);
    }

    /**
     * One drag. Applies the buffs, counts the puff, exhales, and burns the smoke out once it is
     * fully burnt. Returns the stack it becomes.
     */
    public static ItemStack puff(ItemStack lit, SmokeKind kind, LivingEntity smoker) {
        var level = smoker.level();
        var state = SmokeComponents.LIT.get(lit);
        if (state == null) {
            // A lit stack without state is treated as lit this tick with nothing burnt.
            state = new LitState(0, level.getGameTime(), 0);
        }
        state = state.withPuff();

        applyBuffs(smoker, kind);
        SmokeTrigger.fire(smoker, SmokeTrigger.Action.PUFF, kind.id(),
                SmokeStats.award(smoker, SmokeStats.PUFFS_TAKEN));
        // Exhalers breathe the smoke out after a short delay; anything else does it at once.
        if (smoker instanceof Exhaler exhaler) {
            // The 10 is the delay handed to the exhaler.
            exhaler.have_a_smoke$exhaleLater(kind, 10);
        } else {
            SmokeFx.exhale(smoker, kind);
        }

        // Buffs, stats and the exhale still apply on the drag that burns the smoke out.
        if (state.burnt(kind, level.getGameTime()) >= 1.0F) {
            // The state is not saved here because the stack is replaced by the leftover.
            return burnOut(kind, smoker);
        }
        SmokeComponents.LIT.set(lit, state);
        return lit;
    }

    /** Applies the smoking buffs when the server config enables them, capped at the configured length. */
    private static void applyBuffs(LivingEntity smoker, SmokeKind kind) {
        if (!SmokeConfig.get().buffsEnabled) {
            return;
        }
        int duration = kind.buffTicks();
        // Seconds become ticks at 20 per second, so a 30 s cap is 600.
        int cap = SmokeConfig.get().maxBuffSeconds * 20;
        buff(smoker, MobEffects.HASTE, duration, cap);
        buff(smoker, MobEffects.SPEED, duration, cap);
        buff(smoker, SmokeEffects.calm(), duration, cap);
        // This effect gets a quarter of the length, but never under 60 ticks. 400 gives 100, and
        // 160 gives 60.
        buff(smoker, MobEffects.REGENERATION, Math.max(60, duration / 4), cap);
    }

    private static void buff(LivingEntity smoker, Holder<MobEffect> effect, int duration, int cap) {
        // Infinite effects are left alone.
        var current = smoker.getEffect(effect);
        if (current != null && current.isInfiniteDuration()) {
            return;
        }
        // Only a level 0 effect's remaining time is extended. With 300 left, 400 added and a cap
        // of 600, the result is 600. A higher level stays; the game keeps level 0 for just the
        // new duration, to follow it when it runs out.
        int existing = current != null && current.getAmplifier() == 0 ? current.getDuration() : 0;
        smoker.addEffect(new MobEffectInstance(effect, Math.min(cap, existing + duration), 0, false, false, true));
    }

    /** Puts a lit stack out: a savable smoke not yet burnt through comes back as a smoked cigar, anything else as its leftover. */
    public static ItemStack putOut(ItemStack lit, SmokeKind kind, LivingEntity smoker) {
        var level = smoker.level();
        float burnt = burnt(lit, kind, level.getGameTime());
        play(level, smoker, SmokeSounds.EXTINGUISH.get(), 0.8F, 1.0F);
        // A savable smoke that is fully burnt gives the plain leftover instead.
        if (kind.canBeSaved() && burnt < 1.0F) {
            var result = new ItemStack(SmokeItems.SMOKED_CIGAR.get());
            // light() reads this value back, so relighting continues from here.
            SmokeComponents.BURNT.set(result, burnt);
            return result;
        }
        return new ItemStack(kind.leftover());
    }

    /**
     * This counts the smoke for its kind and returns the leftover the caller should hold.
     */
    public static ItemStack burnOut(SmokeKind kind, LivingEntity smoker) {
        play(smoker.level(), smoker, SmokeSounds.BURN_OUT.get(), 0.25F, 1.8F);
        SmokeTrigger.fire(smoker, SmokeTrigger.Action.SMOKED, kind.id(),
                SmokeStats.award(smoker, SmokeStats.smoked(kind)));
        return new ItemStack(kind.leftover());
    }

    /**
     * Takes {@code count} items out of a stack being used up, sparing creative players.
     */
    public static void consume(ItemStack stack, int count, @Nullable LivingEntity user) {
        // Entities that are not players always use the items up.
        if (!(user instanceof Player player) || !player.getAbilities().instabuild) {
            stack.shrink(count);
        }
    }

    public static void play(Level level, LivingEntity at, SoundEvent sound, float volume, float pitch) {
        level.playSound(null, at.getX(), at.getEyeY(), at.getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
