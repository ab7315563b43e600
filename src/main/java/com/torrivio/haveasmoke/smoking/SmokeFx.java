package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.item.FireToolItem;
import com.torrivio.haveasmoke.particle.SmokeParticles;
import com.torrivio.haveasmoke.sound.SmokeSounds;

import java.util.function.BiConsumer;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Visual and sound effects shared by both sides. The client's own flame is drawn by a hook the
 * client sets, since only the client knows where the held item is on screen.
 */
public final class SmokeFx {
    /** The flame point of a lighter: the top of the wheel, in model pixels. */
    private static final Vector3f LIGHTER_FLAME = new Vector3f(8.0F, 15.5F, 8.0F);
    /** The flame point of a matchbox: the match head at the striker. */
    private static final Vector3f MATCH_FLAME = new Vector3f(12.5F, 10.0F, 8.0F);

    private static BiConsumer<Player, InteractionHand> localFlame = (player, hand) -> {
    };

    private SmokeFx() {
    }

    public static void setLocalFlame(BiConsumer<Player, InteractionHand> hook) {
        localFlame = hook;
    }

    /**
     * One small flame at the fire tool in {@code hand}. On the client it is the player's own; the
     * server shows it to everyone else, at the hand.
     */
    public static void flame(Player player, InteractionHand hand) {
        if (!(player.level() instanceof ServerLevel level)) {
            localFlame.accept(player, hand);
            return;
        }
        Vec3 at = handPoint(player, hand);
        for (ServerPlayer other : level.players()) {
            if (other != player) {
                level.sendParticles(other, ParticleTypes.SMALL_FLAME, false, false, at.x, at.y, at.z, 1, 0, 0, 0, 0);
            }
        }
    }

    /** Where the flame comes out of a fire tool, in model pixels. */
    public static Vector3f flamePoint(FireToolItem tool) {
        return tool.kind() == FireToolItem.Kind.LIGHTER ? LIGHTER_FLAME : MATCH_FLAME;
    }

    /** Breathes a puff of smoke out in front of the face. Only the server sends it. */
    public static void exhale(LivingEntity entity, SmokeKind kind) {
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }
        Vec3 look = entity.getLookAngle();
        // A little in front of the mouth, which sits just below the eyes.
        Vec3 mouth = entity.getEyePosition().add(look.x * 0.3, -0.1 + look.y * 0.3, look.z * 0.3);
        level.sendParticles(SmokeParticles.exhale(kind), mouth.x, mouth.y, mouth.z,
                kind == SmokeKind.CIGAR ? 8 : 5, look.x * 0.1, 0.02, look.z * 0.1, 0.01);
        Smoking.play(level, entity, SmokeSounds.EXHALE.get(), 0.6F, 0.9F + level.getRandom().nextFloat() * 0.2F);
    }

    /** Beside the body at chest height and a little in front, on the side of the hand. */
    private static Vec3 handPoint(Player player, InteractionHand hand) {
        float right = SmokePose.arm(player, hand) == HumanoidArm.RIGHT ? 0.4F : -0.4F;
        float forward = 0.5F;
        float yaw = player.yBodyRot * Mth.DEG_TO_RAD;
        // Facing yaw, forward is (-sin, cos) and the right side (-cos, -sin) on the x/z plane.
        return player.position().add(-Mth.sin(yaw) * forward - Mth.cos(yaw) * right, 1.1,
                Mth.cos(yaw) * forward - Mth.sin(yaw) * right);
    }
}
