package com.torrivio.haveasmoke.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torrivio.haveasmoke.item.LitSmokeItem;
import com.torrivio.haveasmoke.smoking.SmokePose;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives the cigarette-puff in both view modes, tied to the exact hand that holds
 * the lit smoke: before the item is rendered, the pose is moved and turned via
 * SmokePose.puffMove/puffTurn, scaled by the per-arm magnitude from SmokePose.raise.
 * Any other item, or a lit smoke whose arm is not raised, is left untouched.
 */
@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

    @Inject(
            method = "renderItem",
            at = @At("HEAD")
    )
    private void have_a_smoke$puff(LivingEntity entity, ItemStack stack, ItemDisplayContext context,
                                   PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords,
                                   CallbackInfo ci) {
        // Only the two left-hand contexts count as left; every other context, including non-hand
        // ones, falls through to the right arm.
        boolean left = context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        float partialTick = Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(true);

        if (!(stack.getItem() instanceof LitSmokeItem)) return;
        float raise = SmokePose.raise(entity, left ? HumanoidArm.LEFT : HumanoidArm.RIGHT, partialTick);
        // Zero or negative raise means the arm is not lifted, so the pose stays unchanged.
        if (raise <= 0f) return;

        boolean firstPerson = context.firstPerson();
        // Time is whole ticks plus the partial tick, so the puff moves smoothly between ticks;
        // tickCount 40 at partial 0.25 gives 40.25.
        Vector3f move = SmokePose.puffMove(firstPerson, left, raise, entity.tickCount + partialTick);
        poseStack.translate(move.x, move.y, move.z);
        // Turning after the translate pivots around the moved origin, so swapping the two calls
        // changes the result.
        poseStack.mulPose(SmokePose.puffTurn(firstPerson, left, raise));
    }
}
