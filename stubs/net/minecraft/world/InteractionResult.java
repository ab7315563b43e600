// Stand-in for Minecraft's InteractionResult: how a use went, and what the hand holds after a success.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface InteractionResult {
    Success SUCCESS = new Success(true, null);
    Success CONSUME = new Success(false, null);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();

    record Success(boolean swings, @Nullable ItemStack heldItemTransformedTo) implements InteractionResult {
        public Success heldItemTransformedTo(ItemStack stack) { return new Success(swings, stack); }
    }

    record Fail() implements InteractionResult { }

    record Pass() implements InteractionResult { }
}
