package com.torrivio.haveasmoke.smoking;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.entity.FlickedSmoke;
import com.torrivio.haveasmoke.item.LitSmokeItem;
import com.torrivio.haveasmoke.platform.Services;
import com.torrivio.haveasmoke.sound.SmokeSounds;
import com.torrivio.haveasmoke.stats.SmokeStats;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Flicking a lit smoke away with the attack key. The client sends a bare signal; the server throws
 * the smoke in the main hand, which lands as its leftover.
 */
public final class Flicking {
    private Flicking() {
    }

    public static void init() {
        Services.NETWORK.registerServerbound(FlickSignal.TYPE, FlickSignal.STREAM_CODEC, (signal, player) -> flick(player));
    }

    /** Client side, when the attack key is pressed: signal a flick if a lit smoke is in the main hand. */
    public static void attackPressed(@Nullable Player player) {
        if (player != null && player.getMainHandItem().getItem() instanceof LitSmokeItem) {
            Services.NETWORK.sendToServer(FlickSignal.INSTANCE);
        }
    }

    private static void flick(ServerPlayer player) {
        // The server checks the hand again: the signal only asks.
        if (!(player.getMainHandItem().getItem() instanceof LitSmokeItem lit)) {
            return;
        }
        SmokeKind kind = lit.kind();
        var smoke = new FlickedSmoke(player.level(), player, new ItemStack(kind.leftover()));
        smoke.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 0.6F, 1.0F);
        player.level().addFreshEntity(smoke);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Smoking.play(player.level(), player, SmokeSounds.FLICK.get(), 0.6F, 1.0F);
        SmokeTrigger.fire(player, SmokeTrigger.Action.FLICK, kind.id(),
                SmokeStats.award(player, SmokeStats.BUTTS_FLICKED));
    }

    /** The flick signal: no data, only its arrival counts. */
    public record FlickSignal() implements CustomPacketPayload {
        public static final FlickSignal INSTANCE = new FlickSignal();
        public static final Type<FlickSignal> TYPE = new Type<>(HaveASmoke.id("flick"));
        public static final StreamCodec<FriendlyByteBuf, FlickSignal> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<FlickSignal> type() {
            return TYPE;
        }
    }
}
