package com.torrivio.haveasmoke.client;

import com.torrivio.haveasmoke.item.FireToolItem;
import com.torrivio.haveasmoke.item.LitSmokeItem;
import com.torrivio.haveasmoke.particle.SmokeParticles;
import com.torrivio.haveasmoke.smoking.SmokeFx;
import com.torrivio.haveasmoke.smoking.SmokeKind;
import com.torrivio.haveasmoke.smoking.SmokePose;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The client-side hand effects: wisps rising from lit smokes held by players, and the
 * ignition flame at a fire tool's tip. Both locate the emitting point from the held item's
 * display pose, in first or third person.
 */
public final class SmokeHands {

    /** How far from the camera a burning item's wisps are shown. */
    private static final double WISP_RANGE = 48.0;

    // ─── THE TIP: burning end in model pixels ───

    /** Burning end of a lit cigarette. */
    private static final Vector3f CIGARETTE_TIP = new Vector3f(13.1f, 8.0f, 8.0f);
    /** Burning end of a lit cigar. */
    private static final Vector3f CIGAR_TIP = new Vector3f(14.1f, 8.0f, 8.0f);

    // ─── THE POSES: item display transforms (rotation in degrees, translation in pixels, scale) ───

    /** lit smoke · first person. */
    private static final SmokePose.Display LIT_FIRST = display(0, 160, 20, 0, 4.0f, 0, 0.60f);
    /** fire tool · first person. */
    private static final SmokePose.Display TOOL_FIRST = display(0, -90, 25, 1.13f, 3.2f, 1.13f, 0.68f);

    /** lighter · third person. */
    private static final SmokePose.Display LIGHTER_THIRD = display(0, 0, 0, 0, 1.5f, 1, 0.5f);
    /** matchbox · third person. */
    private static final SmokePose.Display MATCHBOX_THIRD = display(0, 90, 0, 0, 1.5f, 1, 0.5f);

    /** lit smoke · third person. */
    private static final SmokePose.Display LIT_THIRD = display(0, 0, 90, 0, 2.0f, 0.5f, 0.5f);

    private SmokeHands() {}

    // ═══ WISPS ═══════════════════════════════════════════════════════════════════════

    /**
     * Rising wisps from whatever lit smoke a player holds in each hand — for every visible
     * player within {@link #WISP_RANGE} of the camera.
     */
    public static void tick(Minecraft mc) {
        // The camera entity's position is needed for the range check, so nothing is drawn without
        // a world or camera, or while paused.
        ClientLevel level = mc.level;
        if (level == null || mc.isPaused() || mc.getCameraEntity() == null) {
            return;
        }
        Vec3 camera = mc.getCameraEntity().position();

        for (Player player : level.players()) {
            // Squared distances avoid a square root: the 48-block range becomes 2304.
            if (player.isInvisible() || player.distanceToSqr(camera) > WISP_RANGE * WISP_RANGE) {
                continue;
            }
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stack = player.getItemInHand(hand);
                if (!(stack.getItem() instanceof LitSmokeItem lit)) {
                    continue;
                }
                // A wisp every 2 ticks for a cigar, every 3 for a cigarette; staggered by
                // hand so two held items never pulse in lockstep.
                boolean cigar = lit.kind() == SmokeKind.CIGAR;
                // With a cigar in both hands, the main hand (ordinal 0) puffs on even ticks and
                // the off hand (ordinal 1) on odd ones.
                if ((player.tickCount + hand.ordinal()) % (cigar ? 2 : 3) != 0) {
                    continue;
                }
                // A tick has no frame fraction, so the pose is taken at partial tick 1.
                Vec3 tip = point(mc, player, hand, stack, cigar ? CIGAR_TIP : CIGARETTE_TIP, 1f);
                // Each wisp drifts at most 0.002 sideways on each horizontal axis and 0.012 upward
                // per tick.
                level.addParticle(SmokeParticles.wisp(lit.kind()),
                        tip.x, tip.y, tip.z,
                        (level.getRandom().nextFloat() - 0.5f) * 0.004f,
                        0.012f,
                        (level.getRandom().nextFloat() - 0.5f) * 0.004f);
            }
        }
    }

    // ═══ THE FLAME ═══════════════════════════════════════════════════════════════════

    /**
     * One ignition flame at the tip of the fire tool in the given hand.
     */
    public static void flame(Player player, InteractionHand toolHand) {
        Minecraft mc = Minecraft.getInstance();
        ItemStack stack = player.getItemInHand(toolHand);
        // A call that arrives after the tool has left the hand, or with no level loaded, does
        // nothing.
        if (mc.level == null || !(stack.getItem() instanceof FireToolItem tool)) {
            return;
        }
        Vec3 at = point(mc, player, toolHand, stack, SmokeFx.flamePoint(tool), 1f);
        // Unlike addParticle, this is not thinned out by the client's particle setting.
        mc.level.addAlwaysVisibleParticle(ParticleTypes.SMALL_FLAME, at.x, at.y, at.z,
                0, 0.005, 0);
    }

    // ═══ THE SHARED GEOMETRY ═════════════════════════════════════════════════════════

    /**
     * The world-space point of a pixel position on the item held in the given hand, in
     * first person for the camera player and in third person otherwise.
     */
    private static Vec3 point(Minecraft mc, Player player, InteractionHand hand, ItemStack stack,
                              Vector3f pointPx, float partialTick) {
        HumanoidArm arm = SmokePose.arm(player, hand);
        boolean left = arm == HumanoidArm.LEFT;
        // First-person geometry applies only to the player whose view is rendered, and only in a
        // first-person camera. Everyone else, including that player in third person, uses the
        // third-person pose.
        boolean firstPerson = player == mc.getCameraEntity()
                && mc.options.getCameraType().isFirstPerson();

        if (!firstPerson) {
            return SmokePose.thirdPersonPoint(player, arm, partialTick, display(stack, false), pointPx);
        }

        Matrix4f pose = SmokePose.firstPersonHand(player, arm,
                SmokePose.raise(player, arm, partialTick), partialTick);
        Vector3f c = SmokePose.itemPoint(pose, left, display(stack, true), pointPx);
        // The first-person item point is relative to the eyes, so it is added to the eye position.
        return player.getEyePosition(partialTick).add(c.x, c.y, c.z);
    }

    // ═══ POSES ═══════════════════════════════════════════════════════════════════════

    /** The display pose of the held item for the given view. */
    private static SmokePose.Display display(ItemStack stack, boolean firstPerson) {
        // Fire tools share one first-person pose but differ by kind in third person. Any other
        // item is posed as a lit smoke.
        if (stack.getItem() instanceof FireToolItem tool) {
            return firstPerson ? TOOL_FIRST : tool.kind() == FireToolItem.Kind.LIGHTER
                    ? LIGHTER_THIRD : MATCHBOX_THIRD;
        }
        return firstPerson ? LIT_FIRST : LIT_THIRD;
    }

    /** A display pose from rotations, translations in pixels (converted to item units) and a
     *  uniform scale. */
    private static SmokePose.Display display(float rx, float ry, float rz,
                                             float tx, float ty, float tz, float scale) {
        // Translation is divided by 16 to turn pixels into item units: 4.0 px becomes 0.25.
        return new SmokePose.Display(new Vector3f(rx, ry, rz),
                new Vector3f(tx, ty, tz).div(16f), new Vector3f(scale));
    }
}
