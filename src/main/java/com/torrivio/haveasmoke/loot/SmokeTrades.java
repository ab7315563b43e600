/*
 * Builds the wandering trader's extra offers; each listing checks the loot switch when an offer is
 * generated and, if enabled, sells one item stack for emeralds.
 */
package com.torrivio.haveasmoke.loot;

import com.torrivio.haveasmoke.item.CigaretteBoxItem;
import com.torrivio.haveasmoke.item.SmokeItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.Nullable;

public final class SmokeTrades {
    private SmokeTrades() {
    }

    /**
     * Arguments after the item are emerald price, then max uses, so the full cigarette box costs 3
     * emeralds and sells 3 times.
     */
    public static List<VillagerTrades.ItemListing> wanderingTrader() {
        return List.of(
                offer(() -> new ItemStack(SmokeItems.CIGAR.get()), 1, 4),
                offer(() -> CigaretteBoxItem.withCount(CigaretteBoxItem.CAPACITY), 3, 3),
                offer(() -> new ItemStack(SmokeItems.LIGHTER.get()), 4, 2));
    }

    private static VillagerTrades.ItemListing offer(final Supplier<ItemStack> item, final int emeralds, final int maxUses) {
        // Level, trader and random are ignored, and the item stack is built only when an offer is
        // created.
        return (level, trader, random) -> create(item, emeralds, maxUses);
    }

    // Returns null (no offer) while loot is disabled.
    @Nullable
    private static MerchantOffer create(final Supplier<ItemStack> item, final int emeralds, final int maxUses) {
        // Checked per offer rather than once when the list is built.
        if (!LootEnabledCondition.enabled()) {
            return null;
        }
        // The trailing 1 and 0.05F are the trader XP and the price multiplier.
        return new MerchantOffer(new ItemCost(Items.EMERALD, emeralds), item.get(), maxUses, 1, 0.05F);
    }
}
