/*
 * Common NeoForge entry point. The constructor runs shared init first, then passes the mod bus to
 * the registry, network and loot-modifier helpers so their queued registrations run during the
 * mod-bus events. It also adds listeners on the game bus. They send the config to each player who
 * joins the server, append an extra pool to any loot table that SmokeLoot returns a builder for,
 * and add the mod's offers to the wandering trader.
 */
package com.torrivio.haveasmoke.neoforge;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.loot.SmokeLoot;
import com.torrivio.haveasmoke.loot.SmokeTrades;
import com.torrivio.haveasmoke.neoforge.platform.NeoForgeNetworkHelper;
import com.torrivio.haveasmoke.neoforge.platform.NeoForgeRegistryHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

/**
 * NeoForge 端接入点。公共初始化委托给 {@link HaveASmoke#init()},再绑定注册表、网络与战利品修改器;
 * 登入时下发配置,并经 {@link LootTableLoadEvent} 注入额外的战利品 pool。
 */
@Mod(HaveASmoke.MOD_ID)
public final class HaveASmokeNeoForge {

    public HaveASmokeNeoForge(IEventBus modBus, ModContainer container) {
        HaveASmoke.init();
        NeoForgeRegistryHelper.attach(modBus);
        NeoForgeNetworkHelper.attach(modBus);
        BarterCigarModifier.attach(modBus);
        // setup 经 enqueueWork 转入主线程执行。
        modBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(HaveASmoke::setup));
        // 登入时把服务器端配置下发给该玩家。
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // The instanceof check keeps this to server-side players, since sendTo needs a
            // ServerPlayer.
            if (event.getEntity() instanceof ServerPlayer sp) {
                SmokeConfig.sendTo(sp);
            }
        });
        // 若 SmokeLoot 为该战利品表提供了额外 pool,则追加进去。
        NeoForge.EVENT_BUS.addListener((LootTableLoadEvent event) -> {
            LootPool.Builder injected = SmokeLoot.injectedPool(event.getKey(), event.getRegistries());
            // A null builder means this table gets no extra pool and is left as loaded; otherwise
            // a new pool is built from it each time the table loads.
            if (injected != null) event.getTable().addPool(injected.build());
        });
        // The wandering trader's offers, among its common ones.
        NeoForge.EVENT_BUS.addListener((WandererTradesEvent event) ->
                event.getGenericTrades().addAll(SmokeTrades.wanderingTrader()));
    }
}
