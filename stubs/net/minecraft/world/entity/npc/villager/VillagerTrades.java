// Stand-in for Minecraft's VillagerTrades.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.Nullable;

/**
 * Minecraft's trade tables are absent; only the listing interface remains.
 */
public final class VillagerTrades {
    private VillagerTrades() { }

    public interface ItemListing { @Nullable MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random); }
}
