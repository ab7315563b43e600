/*
 * Lets a leftover item go into an ashtray block when it is used on one; use on any other block is
 * passed on. Only the server inserts the items, plays the drop sound and takes the same number
 * from the held stack; the client just reports success.
 */
package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.block.AshtrayBlock;
import com.torrivio.haveasmoke.smoking.Smoking;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * A stubbed-out butt or stub that can be dropped in an ashtray.
 */
public class LeftoverItem extends Item {
    public LeftoverItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) { // right-click an ashtray to drop it in
        var level = context.getLevel();
        var pos = context.getClickedPos();
        var state = level.getBlockState(pos);
        // Clicks on any other block fall through to normal item handling.
        if (!(state.getBlock() instanceof AshtrayBlock)) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            var hand = context.getItemInHand();
            int moved = context.isSecondaryUseActive() ? hand.getCount() : 1; // shift tips in the whole stack
            AshtrayBlock.insert(level, pos, state, this, moved);
            level.playSound(null, pos, SoundEvents.DECORATED_POT_INSERT, SoundSource.BLOCKS,
                    0.6f, 0.9f + level.getRandom().nextFloat() * 0.3f);
            // Takes exactly the count that was inserted, so the ashtray and the held stack stay in
            // step.
            Smoking.consume(hand, moved, context.getPlayer());
        }
        return UseResults.sidedSuccess(level.isClientSide());
    }
}
