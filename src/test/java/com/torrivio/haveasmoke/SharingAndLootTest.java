/*
 * Drives the mod through server-side players built on a fresh TestWorld, checking handing over,
 * lighting and flicking smokes and the loot, barter, trade and advancement hooks. Player-to-player
 * actions go through interactOn: sneaking gives one unlit smoke, a plain interaction passes a lit
 * one with its LitState, and a lighter lights the target's held smoke and counts one use. Loot
 * tests fire Fabric's MODIFY event and inspect the pools that come back. Most action tests
 * register a criterion with listen first and check it with met afterwards. Tests that turn loot
 * off restore the shared SmokeConfig.local() flag in a finally block, so later tests still see
 * loot enabled.
 */
package com.torrivio.haveasmoke;

import static com.torrivio.haveasmoke.TestWorld.*;
import static com.torrivio.haveasmoke.advancement.SmokeTrigger.*;
import static com.torrivio.haveasmoke.item.SmokeItems.*;
import static com.torrivio.haveasmoke.smoking.SmokeComponents.*;
import static org.junit.jupiter.api.Assertions.*;
import static net.fabricmc.fabric.api.loot.v3.LootTableSource.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.level.storage.loot.BuiltInLootTables.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.loot.LootEnabledCondition;
import com.torrivio.haveasmoke.mixin.client.MinecraftMixin;
import com.torrivio.haveasmoke.smoking.LitState;
import com.torrivio.haveasmoke.sound.SmokeSounds;
import com.torrivio.haveasmoke.stats.SmokeStats;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

import org.junit.jupiter.api.Test;

class SharingAndLootTest {
    private final TestWorld world = new TestWorld();
    private final ItemStack none = ItemStack.EMPTY;

    @Test
    void give() {
        var giver = world.player(stack(CIGARETTE, 5), none);
        var target = world.player(none, none);
        // The listener must be registered before the interactions, or met could not see them.
        var give = listen(giver, Action.GIVE, "cigarette");
        giver.interactOn(target, MAIN_HAND);
        // A plain interaction with an unlit smoke does not count as a give; only the sneaking one
        // below does.
        assertFalse(met(giver, give));
        giver.setShiftKeyDown(true);
        giver.interactOn(target, MAIN_HAND);
        // One item moves across: 5 in the giver's hand becomes 4, and the target gets 1.
        assertEquals(4, giver.getMainHandItem().getCount());
        assertEquals(1, target.getMainHandItem().getCount());
        assertTrue(met(giver, give));
    }

    @Test
    void pass() {
        var lit = stack(LIT_CIGAR, 1);
        // A non-default state, so the equality check below shows the lit data travels with the
        // stack.
        var state = new LitState(0.5F, 7, 3);
        LIT.set(lit, state);
        var giver = world.player(lit, none);
        var target = world.player(none, none);
        var pass = listen(giver, Action.PASS, "cigar");
        // Sneaking with a lit smoke does not pass it; assertSame shows the very same stack stays
        // in the giver's hand.
        giver.setShiftKeyDown(true);
        giver.interactOn(target, MAIN_HAND);
        assertSame(lit, giver.getMainHandItem());
        giver.setShiftKeyDown(false);
        giver.interactOn(target, MAIN_HAND);
        assertTrue(giver.getMainHandItem().isEmpty());
        assertEquals(state, LIT.get(target.getMainHandItem()));
        assertTrue(met(giver, pass));
    }

    @Test
    void lightTheirs() {
        var tool = stack(LIGHTER, 1);
        var lighter = world.player(tool, none);
        var target = world.player(none, none);
        var light = listen(lighter, Action.LIGHT_OTHER, "lighter");
        // The target holds nothing yet, so this first attempt has nothing to light.
        lighter.interactOn(target, MAIN_HAND);
        target.setItemInHand(OFF_HAND, stack(CIGAR, 1));
        // USED is 64 for the second attempt and is removed before the third; the final checks need
        // the cigar lit and USED at exactly 1, so only one lighting was counted.
        USED.set(tool, 64);
        lighter.interactOn(target, MAIN_HAND);
        USED.remove(tool);
        lighter.interactOn(target, MAIN_HAND);
        // The lighter reaches the smoke in the target's off hand while the target's main hand is
        // empty.
        assertTrue(LIT.has(target.getItemInHand(OFF_HAND)));
        assertEquals(1, USED.get(tool));
        assertTrue(met(lighter, light));
    }

    @Test
    void flick() throws Exception {
        var player = world.player(stack(LIT_CIGARETTE, 1), none);
        var flick = listen(player, Action.FLICK, "cigarette");
        // Stone at y -1 along z 0 to 8 gives the flicked butt a floor to land on at y 0.
        for (int z = 0; z < 9; z++) world.level.setBlock(new BlockPos(0, -1, z), Blocks.STONE.defaultBlockState(), 3);
        var mc = Minecraft.getInstance();
        mc.player = new Player(new ClientLevel());
        // Ties the client connection to the server-side player, so the attack hook acts on that
        // player's hands.
        mc.setConnection(new ClientPacketListener(player));
        // The mixin's first declared method is called reflectively as the attack hook, with a null
        // argument.
        var attack = MinecraftMixin.class.getDeclaredMethods()[0];
        attack.setAccessible(true);
        try {
            attack.invoke(new MinecraftMixin() {}, (Object) null);
            // The client player's hand is still empty, so this attack spawns nothing and the level
            // holds only its one earlier entity.
            assertEquals(1, world.level.getEntities().size());
            mc.player.setItemInHand(MAIN_HAND, stack(LIT_CIGARETTE, 1));
            var lit = player.getMainHandItem();
            player.setItemInHand(MAIN_HAND, none);
            attack.invoke(new MinecraftMixin() {}, (Object) null);
            assertEquals(1, world.level.getEntities().size()); // the server checks its own hand
            player.setItemInHand(MAIN_HAND, lit);
            attack.invoke(new MinecraftMixin() {}, (Object) null);
        } finally {
            mc.player = null;
            mc.setConnection(null);
        }
        assertTrue(player.getMainHandItem().isEmpty());
        // Forty ticks let the butt, which the level lists second, fall onto the stone.
        for (int i = 0; i < 40; i++) world.level.tick();
        var butt = (ItemEntity) world.level.getEntities().get(1);
        assertTrue(butt.getItem().is(CIGARETTE_BUTT.get()));
        assertEquals(0, butt.getY(), 0.1);
        assertTrue(world.level.sounds.contains(SmokeSounds.FLICK.get()));
        assertEquals(1, stat(player, SmokeStats.BUTTS_FLICKED));
        assertTrue(met(player, flick));
    }

    /**
     * Fires the MODIFY event with the server's registries and returns the pools the listeners left
     * in the builder.
     */
    private List<LootPool.Builder> modify(ResourceKey<LootTable> key, LootTable.Builder table, LootTableSource source) {
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, table, source, world.server.registryAccess());
        return table.pools;
    }

    /**
     * Parses JSON into a loot function through its codec; getOrThrow makes a bad definition fail
     * the test.
     */
    private static LootItemFunction function(String json) {
        return LootItemFunction.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
    }

    @Test
    void chestLoot() {
        // Each vanilla chest table maps to the inject table it must pull in, so every key is
        // checked against its group's name.
        Map.of("village_house", List.of(VILLAGE_PLAINS_HOUSE, VILLAGE_DESERT_HOUSE, VILLAGE_SAVANNA_HOUSE, VILLAGE_SNOWY_HOUSE, VILLAGE_TAIGA_HOUSE),
                "treasure", List.of(SHIPWRECK_SUPPLY, SHIPWRECK_TREASURE, BURIED_TREASURE),
                "outpost_mansion", List.of(PILLAGER_OUTPOST, WOODLAND_MANSION),
                "dungeon_mineshaft", List.of(SIMPLE_DUNGEON, ABANDONED_MINESHAFT)).forEach((inject, keys) -> keys.forEach(key -> {
            var pools = modify(key, LootTable.lootTable(), VANILLA);
            assertEquals(1, pools.size());
            var nested = (NestedLootTable.Builder) pools.get(0).entries.get(0);
            // The single added pool nests the table named inject/<group>.
            assertEquals(HaveASmoke.id("inject/" + inject), ((Holder.Reference<?>) nested.table).key().location());
            assertSame(LootEnabledCondition.INSTANCE, pools.get(0).conditions.get(0));
        }));
        // A table from a data pack is left untouched.
        assertTrue(modify(VILLAGE_PLAINS_HOUSE, LootTable.lootTable(), DATA_PACK).isEmpty());
        SmokeConfig.local().lootEnabled = false;
        try {
            // With loot turned off the condition is false; a null context is accepted here.
            assertFalse(LootEnabledCondition.INSTANCE.test(null));
        } finally {
            SmokeConfig.local().lootEnabled = true;
        }
    }

    @Test
    void fillAndFound() {
        var player = world.player(none, none);
        var found = listen(player, Action.FOUND, "lighter");
        var at = new LootContext(world.level.getRandom(), player, HaveASmoke.id("inject/treasure"));
        // Fraction 0.5 fills a box with 10 cigarettes, and fraction 0 still yields 1, so a filled
        // box is never empty.
        assertEquals(10, CIGARETTES.get(function("{'function': 'have_a_smoke_mod:fill', 'fraction': 0.5}").apply(stack(CIGARETTE_BOX, 1), at)));
        assertEquals(1, CIGARETTES.get(function("{'function': 'have_a_smoke_mod:fill', 'fraction': 0}").apply(stack(CIGARETTE_BOX, 1), at)));
        var lighter = function("{'function': 'have_a_smoke_mod:fill', 'fraction': 0.25}").apply(stack(LIGHTER, 1), at);
        // A lighter filled at 0.25 and then marked found reports 16 uses left, and marking it
        // found meets the FOUND criterion.
        assertEquals(16, LIGHTER.get().remaining(function("{'function': 'have_a_smoke_mod:found'}").apply(lighter, at)));
        assertTrue(met(player, found));
    }

    @Test
    void barter() {
        // A vanilla-like pool whose emerald entry keeps index 0.
        var vanilla = LootPool.lootPool().add(LootItem.lootTableItem(Items.EMERALD).setWeight(459));
        var pools = modify(PIGLIN_BARTERING, LootTable.lootTable().withPool(vanilla), VANILLA);
        // The cigar is added to the existing pool instead of a new one, as entry 1 with weight 5
        // and gated by the loot condition.
        assertEquals(1, pools.size());
        var cigar = (LootItem.Builder) pools.get(0).entries.get(1);
        assertEquals(CIGAR.get(), cigar.item);
        assertEquals(5, cigar.weight);
        assertSame(LootEnabledCondition.INSTANCE, cigar.conditions.get(0));
    }

    @Test
    void trades() {
        // Level 1 wandering trader listings, each turned into one offer.
        var listings = TradeOfferHelper.wanderingTraderOffers(1);
        var offers = listings.stream().map(l -> l.getOffer(world.level, null, world.level.getRandom())).toList();
        assertEquals(List.of(CIGAR.get(), CIGARETTE_BOX.get(), LIGHTER.get()), offers.stream().map(o -> o.getResult().getItem()).toList());
        // The three offers cost 1, 3 and 4 of their first price item, and the box sold holds 20
        // cigarettes.
        assertEquals(List.of(1, 3, 4), offers.stream().map(o -> o.getItemCostA().count()).toList());
        assertEquals(20, CIGARETTES.get(offers.get(1).getResult()));
        SmokeConfig.local().lootEnabled = false;
        try {
            // With loot turned off every listing returns no offer.
            listings.forEach(l -> assertNull(l.getOffer(world.level, null, world.level.getRandom())));
        } finally {
            SmokeConfig.local().lootEnabled = true;
        }
    }

    @Test
    void trigger() {
        var player = world.player(none, none);
        // The criterion needs a puff of a cigar with a count of at least 10.
        var json = JsonParser.parseString("{'action': 'puff', 'detail': 'cigar', 'at_least': 10}");
        var criterion = Instance.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
        SMOKE.get().addPlayerListener(player, criterion);
        // Each of these four fires misses one rule: count 9 is too low, LIGHT is the wrong action,
        // cigarette the wrong detail, and the last player has no listener.
        fire(player, Action.PUFF, "cigar", 9);
        fire(player, Action.LIGHT, "cigar", 10);
        fire(player, Action.PUFF, "cigarette", 10);
        fire(new Player(new ClientLevel()), Action.PUFF, "cigar", 10);
        assertFalse(met(player, criterion));
        fire(player, Action.PUFF, "cigar", 10);
        assertTrue(met(player, criterion));
        // An unknown action name makes the codec fail, so the parse result is empty.
        json.getAsJsonObject().addProperty("action", "chew");
        assertTrue(Instance.CODEC.parse(JsonOps.INSTANCE, json).result().isEmpty());
    }
}
