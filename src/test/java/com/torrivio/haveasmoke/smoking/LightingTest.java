/*
 * Checks how a cigarette gets lit: by a lighter or matchbox in the other hand, by flint and steel,
 * or by lava, fire or a lit campfire the player looks down at; it also checks how the tools count
 * their uses until they run out. Each case builds its own TestWorld, and lighting is confirmed
 * through the LIGHT trigger with the source name and the lit cigarette in the main hand.
 */
package com.torrivio.haveasmoke.smoking;

import static com.torrivio.haveasmoke.TestWorld.*;
import static com.torrivio.haveasmoke.item.SmokeItems.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrivio.haveasmoke.TestWorld;
import com.torrivio.haveasmoke.advancement.SmokeTrigger.Action;
import com.torrivio.haveasmoke.sound.SmokeSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.junit.jupiter.api.Test;

class LightingTest {
    @Test
    void lighterLightsOneAndReturnsTheRest() {
        var w = new TestWorld();
        // A stack of 5 is lit one at a time: the lit one stays in hand and the other 4 move to
        // inventory slot 1.
        var p = w.player(stack(CIGARETTE, 5), stack(LIGHTER, 1));
        var light = listen(p, Action.LIGHT, "lighter");
        use(p, MAIN_HAND);
        var held = p.getMainHandItem();
        assertTrue(held.is(LIT_CIGARETTE.get()) && held.getCount() == 1);
        assertEquals(4, p.getInventory().getItem(1).getCount());
        // The lighter in the off hand records one use.
        assertTrue(met(p, light) && SmokeComponents.USED.get(p.getItemInHand(OFF_HAND)) == 1);
        // With slots 1 to 35 full, the 4 spare cigarettes have nowhere to go and are dropped as an
        // item entity, the second entity in the level.
        for (int i = 1; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.EMERALD));
        p.setItemInHand(MAIN_HAND, stack(CIGARETTE, 5));
        use(p, MAIN_HAND);
        assertEquals(4, ((ItemEntity) w.level.getEntities().get(1)).getItem().getCount());
    }

    @Test
    void otherToolsAndLitFireSourcesLight() {
        var flint = new ItemStack(Items.FLINT_AND_STEEL);
        var air = Blocks.AIR.defaultBlockState();
        var campfire = Blocks.CAMPFIRE.defaultBlockState();
        assertTrue(lights(stack(MATCHBOX, 1), air, "matches"));
        // Flint and steel lights by taking durability, 1 damage per light.
        assertTrue(lights(flint, air, "flint_and_steel") && flint.getDamageValue() == 1);
        assertTrue(lights(ItemStack.EMPTY, Blocks.LAVA.defaultBlockState(), "lava"));
        assertTrue(lights(ItemStack.EMPTY, Blocks.FIRE.defaultBlockState(), "fire"));
        assertTrue(lights(ItemStack.EMPTY, campfire, "fire"));
        // An unlit campfire is not a fire source, so nothing is lit.
        assertFalse(lights(ItemStack.EMPTY, campfire.setValue(BlockStateProperties.LIT, false), "fire"));
        // With no tool and no fire below, use fails and shows a message.
        var none = new TestWorld().player(stack(CIGARETTE, 1), ItemStack.EMPTY);
        assertEquals(InteractionResult.FAIL, use(none, MAIN_HAND));
        assertTrue(none.getOverlayMessage().getString().startsWith("Needs a light"));
    }

    @Test
    void toolsCountUsesAndRunOut() {
        var w = new TestWorld();
        var p = w.player(stack(LIGHTER, 1), ItemStack.EMPTY);
        var lighter = p.getMainHandItem();
        // A lighter used with nothing to light only flicks: the sound plays and its bar stays
        // hidden.
        use(p, MAIN_HAND);
        assertTrue(w.level.sounds.contains(SmokeSounds.LIGHTER_FLICK.get()) && !lighter.getItem().isBarVisible(lighter));
        SmokeComponents.USED.set(lighter, 31);
        p.setItemInHand(OFF_HAND, stack(CIGARETTE, 1));
        use(p, MAIN_HAND);
        assertEquals(7, lighter.getItem().getBarWidth(lighter)); // 32 of 64 left: round(6.5)
        // At 63 uses the next light is the 64th, and the lighter turns into an empty lighter.
        SmokeComponents.USED.set(lighter, 63);
        p.setItemInHand(OFF_HAND, stack(CIGARETTE, 1));
        use(p, MAIN_HAND);
        assertTrue(p.getMainHandItem().is(EMPTY_LIGHTER.get()));
        // Creative mode leaves the matchbox as it was, at count 1 with 15 uses; in survival the
        // strike must change one of those.
        for (boolean creative : new boolean[] {false, true}) {
            var matchbox = stack(MATCHBOX, 1);
            SmokeComponents.USED.set(matchbox, 15);
            var striker = w.player(stack(CIGARETTE, 1), matchbox);
            striker.getAbilities().instabuild = creative;
            use(striker, MAIN_HAND);
            assertEquals(creative, matchbox.getCount() == 1 && SmokeComponents.USED.get(matchbox) == 15);
        }
    }

    private static boolean lights(ItemStack tool, BlockState below, String source) {
        var w = new TestWorld();
        w.level.setBlock(new BlockPos(0, -1, 0), below, 3);
        var p = w.player(stack(CIGARETTE, 1), tool);
        // The source block sits just below the spot the player stands on, and a pitch of 90 faces
        // straight down at it.
        p.setPos(0.5, 0, 0.5);
        p.setXRot(90);
        var light = listen(p, Action.LIGHT, source);
        use(p, MAIN_HAND);
        return met(p, light) && p.getMainHandItem().is(LIT_CIGARETTE.get());
    }
}
