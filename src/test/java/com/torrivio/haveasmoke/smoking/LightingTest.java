package com.torrivio.haveasmoke.smoking;

import static com.torrivio.haveasmoke.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.torrivio.haveasmoke.TestWorld;
import com.torrivio.haveasmoke.advancement.SmokeTrigger.Action;
import com.torrivio.haveasmoke.item.SmokeItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LightingTest {
    @Test
    void lighterLightsOneAndReturnsTheRest() {
        TestWorld world = new TestWorld();
        var player = world.player(stack(SmokeItems.CIGARETTE, 5), stack(SmokeItems.LIGHTER, 1));
        var light = listen(player, Action.LIGHT, "lighter");
        use(player, InteractionHand.MAIN_HAND);
        ItemStack held = player.getMainHandItem();
        assertTrue(held.is(SmokeItems.LIT_CIGARETTE.get()));
        assertEquals(1, held.getCount());
        assertTrue(SmokeComponents.LIT.has(held));
        assertEquals(4, player.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(SmokeItems.CIGARETTE.get())).mapToInt(ItemStack::getCount).sum());
        assertEquals(1, SmokeComponents.USED.get(player.getItemInHand(InteractionHand.OFF_HAND)));
        assertTrue(met(player, light));
    }
}
