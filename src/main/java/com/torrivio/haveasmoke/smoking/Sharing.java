package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.item.UnlitSmokeItem;
import com.torrivio.haveasmoke.item.UseResults;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Smokes between players: handing one over, and lighting the one another player holds. */
public final class Sharing {
    private Sharing() {
    }

    /**
     * Moves one smoke from {@code stack} into the target player's inventory (dropped at their feet
     * when it doesn't fit), keeping its components, so a lit smoke passes with its burn state.
     */
    public static InteractionResult handOver(ItemStack stack, Player player, LivingEntity target,
                                             SmokeTrigger.Action action, SmokeKind kind) {
        if (!(target instanceof Player receiver)) {
            return InteractionResult.PASS;
        }
        if (!player.level().isClientSide()) {
            ItemStack one = stack.split(1);
            if (!receiver.getInventory().add(one)) {
                receiver.drop(one, false);
            }
            SmokeTrigger.fire(player, action, kind.id());
        }
        return UseResults.sidedSuccess(player.level().isClientSide());
    }

    /** Uses the fire tool in {@code hand} to light the unlit smoke the target player holds. */
    public static InteractionResult lightTheirs(ItemStack tool, Player player, InteractionHand hand, LivingEntity target) {
        if (!(target instanceof Player receiver) || !Smoking.isFireTool(tool)) {
            return InteractionResult.PASS;
        }
        InteractionHand theirs = unlitHand(receiver);
        if (theirs == null) {
            return InteractionResult.PASS;
        }
        if (player.level().isClientSide()) {
            SmokeFx.flame(player, hand);
        } else {
            // The source is read before the tool is spent, which can replace it.
            String source = Smoking.toolSource(tool);
            Smoking.useTool(player, hand);
            Smoking.light(receiver, theirs, source);
            SmokeTrigger.fire(player, SmokeTrigger.Action.LIGHT_OTHER, source);
        }
        return UseResults.sidedSuccess(player.level().isClientSide());
    }

    /** The hand holding an unlit smoke, main hand first, or null. */
    private static @Nullable InteractionHand unlitHand(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof UnlitSmokeItem) {
                return hand;
            }
        }
        return null;
    }
}
