package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.smoking.Sharing;
import com.torrivio.haveasmoke.smoking.SmokeComponents;
import com.torrivio.haveasmoke.smoking.SmokeFx;
import com.torrivio.haveasmoke.smoking.Smoking;
import com.torrivio.haveasmoke.sound.SmokeSounds;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lighters and matchboxes: using one while holding an unlit smoke in the other hand lights it.
 * Uses are counted in {@link SmokeComponents#USED} and shown as a bar; the limit comes from the config.
 */
public class FireToolItem extends Item {
    public enum Kind { LIGHTER, MATCHBOX }

    private final Kind kind;

    public FireToolItem(Kind kind, Properties properties) {
        super(properties);
        this.kind = kind;
    }

    public Kind kind() {
        return kind;
    }

    public int maxUses() {
        // The limit is read from the config on every call, so changing the config changes the
        // remaining uses of every existing tool.
        return kind == Kind.LIGHTER ? SmokeConfig.get().lighterFuel : SmokeConfig.get().matchboxStrikes;
    }

    public int remaining(ItemStack tool) {
        // Clamped at 0 for tools whose USED count is above a lowered limit.
        return Math.max(0, maxUses() - SmokeComponents.USED.getOrDefault(tool, 0));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        var tool = player.getItemInHand(hand);
        var other = Smoking.other(hand);
        // unlit smoke in the other hand: light it on the server, show the flame on the client;
        // out of charges falls through to the plain flame below
        if (player.getItemInHand(other).getItem() instanceof UnlitSmokeItem && remaining(tool) > 0) {
            if (level.isClientSide()) {
                SmokeFx.flame(player, hand); // no sound: it is heard when the tool is actually spent
            } else {
                Smoking.lightWithTool(player, other);
            }
            return UseResults.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
        }
        if (kind == Kind.LIGHTER) {
            SmokeFx.flame(player, hand);
            if (!level.isClientSide()) Smoking.play(level, player, SmokeSounds.LIGHTER_FLICK.get(), 0.4f, 1f);
            return UseResults.sidedSuccess(tool, level.isClientSide());
        }
        return UseResults.pass(tool); // nothing to do without a smoke to light
    }

    // using it on another entity lights their smoke (see Sharing)
    @Override
    public InteractionResult interactLivingEntity(ItemStack tool, Player player, LivingEntity target, InteractionHand hand) {
        return Sharing.lightTheirs(tool, player, hand, target);
    }

    /** Spend one charge, playing the tool's sound. */
    public void spend(ItemStack tool, Player player, InteractionHand hand) {
        Smoking.play(player.level(), player,
                kind == Kind.LIGHTER ? SmokeSounds.LIGHTER_FLICK.get() : SmokeSounds.MATCH_STRIKE.get(),
                0.5f, 1f);
        // Creative still plays the sound but spends nothing.
        if (player.hasInfiniteMaterials()) return; // creative uses no charges
        int used = SmokeComponents.USED.getOrDefault(tool, 0) + 1;
        // With a limit of 3, uses 1 and 2 are recorded. The third use replaces the tool or shrinks
        // it, so USED is never stored at the limit.
        if (used < maxUses()) {
            SmokeComponents.USED.set(tool, used);
        } else if (kind == Kind.LIGHTER) {
            player.setItemInHand(hand, new ItemStack(SmokeItems.EMPTY_LIGHTER.get()));
        } else {
            tool.shrink(1); // the last strike uses up the matchbox
        }
    }

    // the bar: red when nearly spent, green when full
    @Override
    public boolean isBarVisible(ItemStack tool) {
        // The bar stays hidden until the first use.
        return SmokeComponents.USED.getOrDefault(tool, 0) > 0;
    }

    @Override
    public int getBarWidth(ItemStack tool) {
        // For example, 4 of 16 left gives round(3.25) = 3 pixels.
        return Math.round(13f * remaining(tool) / maxUses());
    }

    @Override
    public int getBarColor(ItemStack tool) {
        // Hue runs from 1/3 (green) when full down to 0 (red) when empty.
        return Mth.hsvToRgb((float) remaining(tool) / maxUses() / 3f, 1f, 1f);
    }
}
