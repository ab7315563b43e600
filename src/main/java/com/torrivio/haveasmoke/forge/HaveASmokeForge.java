/*
 * Wires the mod into Forge from its constructor. Shared definitions are built first, and then the
 * deferred registers are attached to the mod bus. Game-event listeners then push config to joining
 * players, add pools to loot tables and add wandering-trader trades. Client-only wiring is reached
 * only on a client dist.
 */
package com.torrivio.haveasmoke.forge;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.forge.platform.ForgeRegistryHelper;
import com.torrivio.haveasmoke.loot.SmokeLoot;
import com.torrivio.haveasmoke.loot.SmokeTrades;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(HaveASmoke.MOD_ID)
public final class HaveASmokeForge {
    public HaveASmokeForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 1. Build every supplier-backed and deferred definition *first*, while no
        //    register has been attached to the bus yet (the attach calls freeze them).
        HaveASmoke.init();

        // 2. Attach the static registers to the mod bus — each is fed by the suppliers
        //    step 1 just built.
        ForgeRegistryHelper.attach(modBus);
        // This register is attached separately because it is not held in the helper's register
        // map.
        BarterCigarModifier.attach(modBus);

        // enqueueWork defers setup to the main thread, because common setup events can be
        // dispatched in parallel.
        modBus.addListener((FMLCommonSetupEvent event) -> event.enqueueWork(HaveASmoke::setup));
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            // The instanceof check skips any logged-in entity that is not a server player, so
            // config is only sent where there is a connection to send it over.
            if (event.getEntity() instanceof ServerPlayer player) {
                SmokeConfig.sendTo(player);
            }
        });
        MinecraftForge.EVENT_BUS.addListener((LootTableLoadEvent event) -> {
            // A null builder means this table gets no extra pool.
            LootPool.Builder pool = SmokeLoot.injectedPool(event.getName());
            if (pool != null) {
                event.getTable().addPool(pool.m_79082_());
            }
        });
        // The trades are appended to the generic list, so existing trader offers stay in place.
        MinecraftForge.EVENT_BUS.addListener((WandererTradesEvent event) ->
            event.getGenericTrades().addAll(SmokeTrades.wanderingTrader()));

        // Without this guard, a dedicated server would load the client class and the client-side
        // classes it references.
        if (FMLEnvironment.dist.isClient()) {
            HaveASmokeForgeClient.init(modBus);
        }
    }
}
