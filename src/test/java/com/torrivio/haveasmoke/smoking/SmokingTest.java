/*
 * Walks the smoking cycle in TestWorld: puffing a lit cigarette for buffs, stats, triggers, sound
 * and particles until it burns to a butt, burning down while it sits in an inventory slot, putting
 * out cigars and cigarettes, and what ashtrays and the cigarette box take in, hand out and keep.
 * puff() pairs each use with 30 player ticks, so effect durations are read 30 ticks after each
 * puff. Config switches changed here are turned back in finally blocks.
 */
package com.torrivio.haveasmoke.smoking;

import static com.torrivio.haveasmoke.TestWorld.*;
import static com.torrivio.haveasmoke.item.SmokeItems.*;
import static com.torrivio.haveasmoke.stats.SmokeStats.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrivio.haveasmoke.TestWorld;
import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.advancement.SmokeTrigger.Action;
import com.torrivio.haveasmoke.block.AshtrayBlock;
import com.torrivio.haveasmoke.block.SmokeBlocks;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.effect.SmokeEffects;
import com.torrivio.haveasmoke.item.CigaretteBoxItem;
import com.torrivio.haveasmoke.particle.SmokeParticles;
import com.torrivio.haveasmoke.sound.SmokeSounds;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SmokingTest {
    /**
     * The ashtray's spot, two blocks along z from the origin; useOnTray aims every use at it.
     */
    static final BlockPos TRAY = new BlockPos(0, 0, 2);

    @Test
    void puffsBuffCountExhaleAndBurnThrough() {
        var w = new TestWorld();
        var p = w.player(stack(LIT_CIGARETTE, 1), ItemStack.EMPTY);
        // Speed is already running with 1190 ticks left; after the first puff it reads 1200.
        p.addEffect(new MobEffectInstance(SPEED, 1190, 0, false, false, true));
        // A PUFF trigger for cigarettes with a count of 2; it stays unmet after one puff and is
        // met by the end.
        var second = new SmokeTrigger.Instance(Optional.empty(), Action.PUFF, Optional.of("cigarette"), Optional.of(2));
        SmokeTrigger.SMOKE.get().addPlayerListener(p, second);
        var smoked = listen(p, Action.SMOKED, "cigarette");
        puff(p);
        // Durations after one puff and 30 ticks: Haste and calm at 160, Regeneration at 60, and
        // the earlier Speed at 1200.
        assertEquals(List.of(160, 160, 60, 1200), List.of(HASTE, SmokeEffects.calm(), REGENERATION, SPEED).stream().map(e -> p.getEffect(e).getDuration()).toList());
        assertFalse(met(p, second));
        assertTrue(w.level.sounds.contains(SmokeSounds.EXHALE.get()));
        assertEquals(SmokeParticles.EXHALE.get(), w.level.particles.get(0).type());
        // Seven more puffs make eight, which burns the cigarette through to a butt.
        for (int i = 0; i < 7; i++) puff(p);
        assertEquals(160 + 7 * 130, p.getEffect(HASTE).getDuration()); // 30 ticks run down between puffs
        assertTrue(met(p, second) && met(p, smoked) && p.getMainHandItem().is(CIGARETTE_BUTT.get()));
        assertEquals(List.of(8, 1), List.of(stat(p, PUFFS_TAKEN), stat(p, CIGARETTES_SMOKED)));
        // With buffs off, a puff still counts toward the stat but gives no Haste.
        SmokeConfig.local().buffsEnabled = false;
        try {
            var q = w.player(stack(LIT_CIGARETTE, 1), ItemStack.EMPTY);
            puff(q);
            assertTrue(stat(q, PUFFS_TAKEN) == 1 && q.getEffect(HASTE) == null);
        } finally {
            SmokeConfig.local().buffsEnabled = true;
        }
    }

    @Test
    void burnsDownInTheInventory() {
        var w = new TestWorld();
        var inv = w.player(ItemStack.EMPTY, ItemStack.EMPTY).getInventory();
        inv.setItem(5, stack(LIT_CIGARETTE, 1));
        // One tick from 1004 stamps litAt as 1005.
        w.level.setGameTime(1004);
        w.level.tick();
        assertEquals(1005, SmokeComponents.LIT.get(inv.getItem(5)).litAt());
        while (w.level.getGameTime() < 2209) w.level.tick();
        assertTrue(inv.getItem(5).is(LIT_CIGARETTE.get()));
        w.level.tick();
        assertTrue(inv.getItem(5).is(CIGARETTE_BUTT.get()));
    }

    @Test
    void puttingOutSavesACigarAndButtsACigarette() {
        var cigar = stack(LIT_CIGAR, 1);
        // Two lit cigars differ in the first LitState value, 0 here and 0.9 below: sneak-using the
        // 0.9 one gives a cigar stub, and the 0 one gives a smoked cigar.
        SmokeComponents.LIT.set(cigar, new LitState(0, 0, 15));
        var burnt = stack(LIT_CIGAR, 1);
        SmokeComponents.LIT.set(burnt, new LitState(0.9f, 0, 3));
        var p = new TestWorld().player(burnt, stack(LIT_CIGARETTE, 1));
        p.setShiftKeyDown(true);
        use(p, MAIN_HAND);
        assertTrue(p.getMainHandItem().is(CIGAR_STUB.get()));
        p.setItemInHand(MAIN_HAND, cigar);
        // Sneak-use on the cigar in the main hand, then on the lit cigarette in the off hand,
        // which becomes a butt.
        use(p, MAIN_HAND);
        use(p, OFF_HAND);
        var saved = p.getMainHandItem();
        assertTrue(saved.is(SMOKED_CIGAR.get()) && p.getItemInHand(OFF_HAND).is(CIGARETTE_BUTT.get()));
        assertEquals(7, saved.getItem().getBarWidth(saved)); // half of 13, rounded
        p.setShiftKeyDown(false);
        p.setItemInHand(OFF_HAND, stack(LIGHTER, 1));
        // Without sneaking and with a lighter in the off hand, the smoked cigar is relit and
        // starts at 0.5 burnt.
        use(p, MAIN_HAND);
        assertEquals(0.5f, SmokeComponents.LIT.get(p.getMainHandItem()).burntAtLighting());
    }

    @Test
    void ashtraysTakeLeftoversSaveAndSpillThem() {
        // Runs the whole check for every ashtray block, each in a fresh world.
        for (var tray : SmokeBlocks.allAshtrays().toList()) {
            var w = new TestWorld();
            var level = w.level;
            var copy = new BlockPos(0, 0, 4);
            level.setBlock(TRAY, tray.defaultBlockState(), 3);
            level.setBlock(copy, tray.defaultBlockState(), 3);
            var p = w.player(stack(LIT_CIGARETTE, 1), ItemStack.EMPTY);
            var stub = listen(p, Action.STUB_OUT, "cigarette");
            // Stubbing out the lit cigarette empties the hand and gives vanilla smoke particles.
            useOnTray(p);
            assertTrue(met(p, stub) && p.getMainHandItem().isEmpty());
            assertEquals(ParticleTypes.SMOKE, level.particles.get(0).type());
            p.setItemInHand(MAIN_HAND, stack(CIGARETTE_BUTT, 64));
            // One plain use drops in a single butt, leaving 63, and the tray shows FILL 2.
            useOnTray(p);
            assertTrue(p.getMainHandItem().getCount() == 63 && level.getBlockState(TRAY).getValue(AshtrayBlock.FILL) == 2);
            p.setShiftKeyDown(true);
            // Sneak-using drops in the whole remaining stack of 63 butts, and FILL goes to 8.
            useOnTray(p);
            assertTrue(p.getMainHandItem().isEmpty() && level.getBlockState(TRAY).getValue(AshtrayBlock.FILL) == 8);
            p.setItemInHand(MAIN_HAND, stack(CIGAR_STUB, 2));
            useOnTray(p);
            // Saves the first tray's block entity and loads it into the copy, so breaking the copy
            // shows what the save carried.
            var saved = new ValueOutput();
            level.getBlockEntity(TRAY).saveWithoutMetadata(saved);
            level.getBlockEntity(copy).loadWithComponents(saved.buildResult());
            level.destroyBlock(copy, true);
            // The copy drops 65 butts as stacks of 64 and 1 (one from the stubbed-out cigarette,
            // one from the plain use and 63 from the sneak use), plus the 2 cigar stubs.
            assertEquals(List.of("64 have_a_smoke_mod:cigarette_butt", "1 have_a_smoke_mod:cigarette_butt", "2 have_a_smoke_mod:cigar_stub"),
                    level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().toString()).toList());
        }
    }

    @Test
    void boxHandsOutAndTakesInCigarettes() {
        var p = new TestWorld().player(CigaretteBoxItem.withCount(20), ItemStack.EMPTY);
        var inv = p.getInventory();
        // Using the box hands a cigarette to the main hand and moves the box to slot 1, leaving
        // 19.
        use(p, MAIN_HAND);
        var box = inv.getItem(1);
        var item = CIGARETTE_BOX.get();
        assertTrue(p.getMainHandItem().is(CIGARETTE.get()) && CigaretteBoxItem.count(box) == 19);
        inv.setItem(3, stack(CIGARETTE, 5));
        // Right-clicking the box onto empty slot 2 hands out one cigarette (19 to 18); onto slot
        // 3's 5 cigarettes it takes 2, refilling the box to 20 and leaving 3.
        for (int slot : new int[] {2, 3}) item.overrideStackedOnOther(box, new Slot(inv, slot, 0, 0), ClickAction.SECONDARY, p);
        assertEquals(List.of(1, 3, 20), List.of(inv.getItem(2).getCount(), inv.getItem(3).getCount(), CigaretteBoxItem.count(box)));
        var cursor = new ItemStack[] {ItemStack.EMPTY};
        SlotAccess access = new SlotAccess() {
            public ItemStack get() { return cursor[0]; }
            public boolean set(ItemStack s) { cursor[0] = s; return true; }
        };
        // Right-clicking the box with an empty cursor puts one cigarette on the cursor.
        item.overrideOtherStackedOnMe(box, cursor[0], new Slot(inv, 1, 0, 0), ClickAction.SECONDARY, p, access);
        assertTrue(cursor[0].is(CIGARETTE.get()) && CigaretteBoxItem.count(box) == 19);
        // With 3 on the cursor and room for one, the box takes one and leaves 2.
        cursor[0] = stack(CIGARETTE, 3);
        item.overrideOtherStackedOnMe(box, cursor[0], new Slot(inv, 1, 0, 0), ClickAction.SECONDARY, p, access);
        assertTrue(cursor[0].getCount() == 2 && CigaretteBoxItem.count(box) == 20);
        var tooltip = new StringBuilder();
        item.appendHoverText(box, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, c -> tooltip.append(c.getString()), TooltipFlag.NORMAL);
        assertEquals("20/20 cigarettes", tooltip.toString());
        // 10 of 20 gives half of 13, which is 6.5, rounded to 7.
        assertEquals(7, item.getBarWidth(CigaretteBoxItem.withCount(10)));
        // Every slot, the main hand included, holds a box, so there is no room left for the box
        // being used.
        for (int i = 0; i < 36; i++) inv.setItem(i, box.copy());
        assertEquals(InteractionResult.FAIL, use(p, MAIN_HAND));
        assertEquals("No room in your inventory for the box", p.getOverlayMessage().getString());
    }

    private static void puff(ServerPlayer p) {
        use(p, MAIN_HAND);
        for (int t = 0; t < 30; t++) p.tick();
    }

    /**
     * Uses the main-hand item on the tray block, as if the player had clicked it.
     */
    private static void useOnTray(ServerPlayer p) {
        p.gameMode.useItemOn(p, p.level(), p.getMainHandItem(), MAIN_HAND, new BlockHitResult(Vec3.ZERO, TRAY, false));
    }
}
