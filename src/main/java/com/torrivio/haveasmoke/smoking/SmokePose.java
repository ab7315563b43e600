package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.item.LitSmokeItem;

import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The pose geometry of a held smoke or fire tool: how far the arm is lifted for a puff,
 * how the item moves and turns toward the mouth, and where a point on the item model is,
 * in first and third person.
 */
public final class SmokePose {

    /** Ticks to lift the arm at the start of a puff. */
    private static final float RISE_TICKS = 5f;
    /** Ticks to lower it again before the puff ends. */
    private static final float FALL_TICKS = 8f;

    /** Vanilla-like offset of the right hand from the eyes. */
    private static final Vector3f FIRST_HAND = new Vector3f(0.56f, -0.52f, -0.72f);
    /** Right hand's full move toward the mouth: inward, up and back. */
    private static final Vector3f FIRST_MOVE = new Vector3f(-0.46f, 0.1f, 0.16f);
    /** Right hand's full turn: the smoke swings from pointing inward to pointing ahead. */
    private static final Vector3f FIRST_TURN = new Vector3f(0f, -60f, 0f);

    /** Shoulder joint: 5 px to the side, 22 px above the feet. */
    private static final float SHOULDER_SIDE = 5f / 16f;
    private static final float SHOULDER_HEIGHT = 22f / 16f;
    /** From the shoulder to the held item: 10 px down the arm, 2 px forward, 1 px out. */
    private static final float HAND_DROP = 10f / 16f;
    private static final float HAND_FORWARD = 2f / 16f;
    private static final float HAND_OUT = 1f / 16f;
    /** An arm holding an item is carried this many degrees forward. */
    private static final float ARM_HOLD = 18f;
    /** A full puff swings it this much further forward and turns it inward. */
    private static final float ARM_LIFT = 80f;
    private static final float ARM_INWARD = 35f;
    /** The bent elbow brings the hand this share of the way closer to the shoulder. */
    private static final float ELBOW = 0.35f;
    /** The wrist turns back this much, so the smoke points away from the face. */
    private static final float WRIST = 90f;

    /** Wobble height in blocks at full raise, and its speed in radians per tick. */
    private static final float WOBBLE = 0.012f;
    private static final float WOBBLE_SPEED = 0.35f;

    private static final float DEG = Mth.DEG_TO_RAD;

    /** An item display transform: rotation in degrees, translation in item units, scale. */
    public record Display(Vector3f rotation, Vector3f translation, Vector3f scale) {}

    private SmokePose() {}

    /** The arm holding the given hand: the main hand is the main arm, the off hand the other. */
    public static HumanoidArm arm(Player player, InteractionHand hand) {
        return side(player, hand);
    }

    private static HumanoidArm side(LivingEntity entity, InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? entity.getMainArm() : entity.getMainArm().getOpposite();
    }

    /**
     * How far the arm on the given side is lifted, 0..1: above 0 only while that hand puffs a
     * lit smoke. It eases up at the start of the puff, holds, and eases down at the end.
     */
    public static float raise(LivingEntity entity, HumanoidArm arm, float partialTick) {
        if (!entity.isUsingItem() || !(entity.getUseItem().getItem() instanceof LitSmokeItem)
                || side(entity, entity.getUsedItemHand()) != arm) {
            return 0f;
        }
        float t = entity.getTicksUsingItem() + partialTick;
        float up = Mth.clamp(Math.min(t / RISE_TICKS, (LitSmokeItem.PUFF_TICKS - t) / FALL_TICKS), 0f, 1f);
        // Smoothstep: slow at both ends of each ease.
        return up * up * (3f - 2f * up);
    }

    /**
     * The first-person hand transform relative to the eyes, in world axes: the view rotation,
     * then the arm offset, moved and turned toward the mouth by {@code raise}.
     */
    public static Matrix4f firstPersonHand(Player player, HumanoidArm arm, float raise, float partialTick) {
        boolean left = arm == HumanoidArm.LEFT;
        // Yaw 0 looks toward +Z and pitch > 0 looks down, while the camera looks toward -Z.
        Matrix4f pose = new Matrix4f()
                .rotateY((180f - player.getViewYRot(partialTick)) * DEG)
                .rotateX(-player.getViewXRot(partialTick) * DEG)
                .translate(left ? -FIRST_HAND.x : FIRST_HAND.x, FIRST_HAND.y, FIRST_HAND.z);
        // The same move and turn the renderer applies, so the point matches the drawn item.
        return pose.translate(puffMove(true, left, raise, player.tickCount + partialTick))
                .rotate(puffTurn(true, left, raise));
    }

    /**
     * A point on the item model, in pixels, through the display transform (mirrored for the
     * left hand) and then {@code pose}; relative to the pose's origin.
     */
    public static Vector3f itemPoint(Matrix4f pose, boolean left, Display display, Vector3f pointPx) {
        // A left-hand display negates the x translation and the y and z rotations.
        float m = left ? -1f : 1f;
        Vector3f r = display.rotation();
        Vector3f t = display.translation();
        return new Matrix4f(pose)
                .translate(m * t.x, t.y, t.z)
                .rotateXYZ(r.x * DEG, m * r.y * DEG, m * r.z * DEG)
                .scale(display.scale())
                // The model is a 16 px cube centred on the origin.
                .transformPosition(new Vector3f(pointPx).div(16f).sub(0.5f, 0.5f, 0.5f));
    }

    /** The world position of a point on the item a player holds, seen in third person. */
    public static Vec3 thirdPersonPoint(Player player, HumanoidArm arm, float partialTick,
                                        Display display, Vector3f pointPx) {
        boolean left = arm == HumanoidArm.LEFT;
        float raise = raise(player, arm, partialTick);
        float yaw = Mth.rotLerp(partialTick, player.yBodyRotO, player.yBodyRot);
        // Body yaw 0 faces +Z and 90 faces -X; the puff swings the arm about the shoulder.
        Matrix4f pose = new Matrix4f().rotateY(-yaw * DEG).mul(hand(left, 0f))
                .translate(puffMove(false, left, raise, player.tickCount + partialTick))
                .rotate(puffTurn(false, left, raise));
        Vector3f p = itemPoint(pose, left, display, pointPx);
        return player.getPosition(partialTick).add(p.x, p.y, p.z);
    }

    /** The item's move toward the mouth, in its hand's pose; zero at raise 0. */
    public static Vector3f puffMove(boolean firstPerson, boolean left, float raise, float time) {
        if (raise <= 0f) {
            return new Vector3f();
        }
        Vector3f move = firstPerson
                ? new Vector3f(FIRST_MOVE).mul(left ? -raise : raise, raise, raise)
                : swing(left, raise).getTranslation(new Vector3f());
        // The hand never holds quite still; in third person the item's z axis is up.
        float wobble = raise * WOBBLE * Mth.sin(time * WOBBLE_SPEED);
        return firstPerson ? move.add(0f, wobble, 0f) : move.add(0f, 0f, wobble);
    }

    /** The item's turn toward the mouth, in its hand's pose; identity at raise 0. */
    public static Quaternionf puffTurn(boolean firstPerson, boolean left, float raise) {
        if (raise <= 0f) {
            return new Quaternionf();
        }
        if (!firstPerson) {
            return swing(left, raise).getNormalizedRotation(new Quaternionf());
        }
        // Mirroring for the left hand negates the y and z turns.
        float m = left ? -raise : raise;
        return new Quaternionf().rotationXYZ(FIRST_TURN.x * raise * DEG,
                FIRST_TURN.y * m * DEG, FIRST_TURN.z * m * DEG);
    }

    /**
     * The held item's frame in body space, from the feet: the shoulder, the arm carried
     * forward and, by {@code raise}, swung up and inward, then the hand and the wrist.
     */
    private static Matrix4f hand(boolean left, float raise) {
        // The arm's side on body x: a player's left is +X when facing +Z.
        float s = left ? 1f : -1f;
        return new Matrix4f()
                .translate(s * SHOULDER_SIDE, SHOULDER_HEIGHT, 0f)
                .rotateY(-s * ARM_INWARD * raise * DEG)
                .rotateX(-(ARM_HOLD + ARM_LIFT * raise) * DEG)
                .translate(s * HAND_OUT, -HAND_DROP * (1f - ELBOW * raise), HAND_FORWARD)
                // Item axes: x to the player's right, y forward out of the fist, z up the arm.
                .rotateY(180f * DEG).rotateX(-90f * DEG)
                .rotateX(-WRIST * raise * DEG);
    }

    /** The lifted hand's frame relative to the resting one, which is what the renderer applies. */
    private static Matrix4f swing(boolean left, float raise) {
        return hand(left, 0f).invert().mul(hand(left, raise));
    }
}
