/*
 * Registers the client-side Forge hooks once, from the mod constructor on a client dist. It runs
 * shared client init, then adds the config screen factory, and clears synced config on logout. It
 * also registers extra item models and the lookup that reads them back, plus particle providers,
 * an end-of-tick hook and the flicked-smoke renderer. Mod-bus listeners handle loading-time
 * registration, while the game bus carries the recurring logout and tick events.
 */
package com.torrivio.haveasmoke.forge;

import com.torrivio.haveasmoke.client.HaveASmokeClient;
import com.torrivio.haveasmoke.client.ItemIcons;
import com.torrivio.haveasmoke.client.SmokeConfigScreen;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.entity.SmokeEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** The Forge-only client wiring, kept apart so a server load never references it. */
final class HaveASmokeForgeClient {
    private HaveASmokeForgeClient() {
    }

    /**
     * Shared client init runs before any listener is added, so its state exists when the events
     * below fire.
     */
    static void init(IEventBus modBus) {
        HaveASmokeClient.init();

        // Config menu via Forge's extension point.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory(
                (mc, parent) -> SmokeConfigScreen.create(parent)));

        // Server-pushed config: drop the synced values when we disconnect.
        MinecraftForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) ->
            SmokeConfig.clearSynced());

        // Extra item models, looked up at runtime through the model manager.
        modBus.addListener((ModelEvent.RegisterAdditional event) ->
            ItemIcons.models().forEach(event::register));
        // The lambda fetches the model manager on every lookup instead of capturing it, so lookups
        // made after model loading see the current models.
        ItemIcons.setLookup(id -> Minecraft.m_91087_().m_91304_().getModel(id));

        modBus.addListener((RegisterParticleProvidersEvent event) ->
            HaveASmokeClient.registerParticles((type, provider) -> event.registerSpriteSet(type,
                provider::apply)));

        MinecraftForge.EVENT_BUS.addListener((TickEvent.ClientTickEvent event) -> {
            // Client tick events fire in both the start and end phases; checking for END makes the
            // shared tick run once per game tick.
            if (event.phase == TickEvent.Phase.END) {
                HaveASmokeClient.tick(Minecraft.m_91087_());
            }
        });

        // The flicked smoke is drawn with the plain thrown-item renderer, so it shows as its item
        // sprite.
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
            event.registerEntityRenderer(SmokeEntities.FLICKED_SMOKE.get(), ThrownItemRenderer::new));
    }
}
