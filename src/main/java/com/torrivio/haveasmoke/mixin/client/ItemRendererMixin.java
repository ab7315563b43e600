/*
 * Hooks the start of the item renderer's model-based render method and, when ItemIcons returns a
 * different model for the stack and display context, cancels the call and re-invokes the same
 * method with that model.
 */
package com.torrivio.haveasmoke.mixin.client;

import com.torrivio.haveasmoke.client.ItemIcons;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Before an item is rendered, asks {@link ItemIcons} for a replacement model
 * and, if there is a different one, re-renders the item with it instead.
 */
@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    @Shadow
    public abstract void method_23179(class_1799 stack, class_811 context, boolean leftHand,
                                      class_4587 poseStack, class_4597 buffers, int light, int overlay, class_1087 model);

    @Inject(method = "method_23179", at = @At("HEAD"), cancellable = true)
    private void have_a_smoke$flatIcon(class_1799 stack, class_811 context, boolean leftHand,
                                       class_4587 poseStack, class_4597 buffers, int light, int overlay,
                                       class_1087 model, CallbackInfo ci) {
        class_1087 swap = ItemIcons.swapFor(stack, context);
        // The re-invoked call enters this hook again; it renders normally only when swapFor
        // returns the exact model instance it was handed, so the identity check is what ends the
        // recursion.
        if (swap != null && swap != model) {
            // Cancelling keeps the original model from also being drawn.
            ci.cancel();
            method_23179(stack, context, leftHand, poseStack, buffers, light, overlay, swap);
        }
    }
}
