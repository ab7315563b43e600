package com.torrivio.haveasmoke.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

/** Shorthands for building InteractionResults. */
public final class UseResults {
    private UseResults() {}

    /**
     * pass, fail and consume ignore held. They take it only so they match success.
     */
    public static InteractionResult pass(ItemStack held) {
        return InteractionResult.PASS;
    }

    public static InteractionResult fail(ItemStack held) {
        return InteractionResult.FAIL;
    }

    public static InteractionResult success(ItemStack held) {
        // The hand slot is replaced by held, so callers pass whatever the slot should hold
        // afterwards.
        return InteractionResult.SUCCESS.heldItemTransformedTo(held);
    }

    /** Success that hands back {@code held}; the side makes no difference. */
    public static InteractionResult sidedSuccess(ItemStack held, boolean clientSide) {
        // clientSide is ignored, so both sides get the same result.
        return success(held);
    }

    public static InteractionResult consume(ItemStack held) {
        return InteractionResult.CONSUME;
    }

    /** Plain success with no held item; the side makes no difference. */
    public static InteractionResult sidedSuccess(boolean clientSide) {
        return InteractionResult.SUCCESS;
    }
}
