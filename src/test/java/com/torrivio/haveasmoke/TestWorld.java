package com.torrivio.haveasmoke;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Optional;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import start.FabricStart;

/** A server with one level, on the Fabric start (the mod is loaded once per test JVM). */
public class TestWorld {
    static {
        try {
            // Each run starts from the default settings.
            Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("have_a_smoke_mod-server.json5"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FabricStart.boot();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);

    /** A player who has joined, holding the given stacks in the main and off hand. */
    public ServerPlayer player(ItemStack main, ItemStack off) {
        ServerPlayer player = new ServerPlayer(level);
        server.getPlayerList().placeNewPlayer(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, main);
        player.setItemInHand(InteractionHand.OFF_HAND, off);
        return player;
    }

    public static ItemStack stack(Supplier<? extends ItemLike> item, int count) {
        return new ItemStack(item.get(), count);
    }

    /** Uses the item in the hand as the server does. */
    public static InteractionResult use(ServerPlayer player, InteractionHand hand) {
        return player.gameMode.useItem(player, player.level(), player.getItemInHand(hand), hand);
    }

    /** Listens for a smoke criterion; check it with {@link #met}. */
    public static SmokeTrigger.Instance listen(ServerPlayer player, SmokeTrigger.Action action, String detail) {
        var criterion = new SmokeTrigger.Instance(Optional.empty(), action, Optional.of(detail), Optional.empty());
        SmokeTrigger.SMOKE.get().addPlayerListener(player, criterion);
        return criterion;
    }

    public static boolean met(ServerPlayer player, SmokeTrigger.Instance criterion) {
        return SmokeTrigger.SMOKE.get().met(player).contains(criterion);
    }

    public static int stat(ServerPlayer player, Supplier<Identifier> stat) {
        return player.getStats().getValue(Stats.CUSTOM.get(stat.get(), StatFormatter.DEFAULT));
    }
}
