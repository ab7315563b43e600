package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.smoking.Sharing;
import com.torrivio.haveasmoke.smoking.SmokeComponents;
import com.torrivio.haveasmoke.smoking.SmokeFx;
import com.torrivio.haveasmoke.smoking.SmokeKind;
import com.torrivio.haveasmoke.smoking.Smoking;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** A prepared-but-unlit smoke. Right-click to light it, with a fire tool in the other hand or
 * while looking at a fire source. */
public class UnlitSmokeItem extends Item {
    private final SmokeKind kind;

    public UnlitSmokeItem(SmokeKind kind, Properties properties) {
        super(properties);
        this.kind = kind;
    }

    public SmokeKind kind() {
        return kind;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The fire tool is looked for only in the other hand, and it takes precedence over a fire
        // source in view.
        boolean tool = Smoking.isFireTool(player.getItemInHand(Smoking.other(hand)));
        if (!tool && !lookingAtFire(level, player)) {
            // Only the server sends needsALight, so it runs once per use and not on both sides.
            if (!level.isClientSide()) Smoking.needsALight(player);
            return UseResults.fail(stack);
        }
        // The client only shows the flame and reports success. The actual lighting below runs only
        // on the server.
        if (level.isClientSide()) {
            if (tool) SmokeFx.flame(player, Smoking.other(hand));
            return UseResults.success(stack);
        }
        // If a fire tool is held, it is used even when the player is also looking at fire.
        if (tool) Smoking.lightWithTool(player, hand);
        else Smoking.light(player, hand, fireSource(level, player));
        // hand back whatever the slot holds after lighting
        return UseResults.success(player.getItemInHand(hand));
    }

    /** Shift-right-click hands the smoke over to the targeted entity. */
    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return player.isSecondaryUseActive()
                ? Sharing.handOver(stack, player, target, SmokeTrigger.Action.GIVE, kind)
                : InteractionResult.PASS;
    }

    /** Whether the player is looking at a block that counts as a fire source. */
    private static boolean lookingAtFire(Level level, Player player) {
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        return hit.getType() == HitResult.Type.BLOCK
                && Smoking.isFireSource(level.getBlockState(hit.getBlockPos()));
    }

    /** What you're lighting off — "lava" or "fire". */
    private static String fireSource(Level level, Player player) {
        // This is only reached after lookingAtFire passed, so the hit is a fire-source block. Any
        // block other than lava is reported as "fire".
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.ANY);
        return level.getBlockState(hit.getBlockPos()).is(Blocks.LAVA) ? "lava" : "fire";
    }

    // Shows how far the smoke has already burnt down.
    @Override
    public boolean isBarVisible(ItemStack stack) {
        return SmokeComponents.BURNT.has(stack);
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // The bar is 13 wide when nothing has burnt. For example, BURNT 0.25 gives round(13 ×
        // 0.75) = 10.
        return Math.round(13.0F * (1.0F - SmokeComponents.BURNT.getOrDefault(stack, 0.0F)));
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return LitSmokeItem.BAR_COLOUR;
    }
}
