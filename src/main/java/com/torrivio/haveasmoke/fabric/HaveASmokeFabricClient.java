/*
 * Fabric's client entry point. It registers the packet receivers and runs the shared client init,
 * then clears the synced settings on disconnect so that SmokeConfig.get falls back to the local
 * file. It also registers the particle providers, a per-tick callback and the renderer for flicked
 * smokes.
 */
package com.torrivio.haveasmoke.fabric;

import com.torrivio.haveasmoke.client.HaveASmokeClient;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.entity.SmokeEntities;
import com.torrivio.haveasmoke.fabric.platform.FabricNetworkHelper;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public final class HaveASmokeFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        FabricNetworkHelper.registerClientReceivers();
        HaveASmokeClient.init();
        // Drop the server's settings on disconnect.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> SmokeConfig.clearSynced());
        // The shared code hands over each particle type with a provider function, and
        // provider::apply adapts it to the provider interface Fabric expects.
        HaveASmokeClient.registerParticles((type, provider) ->
                ParticleProviderRegistry.getInstance().register(type, provider::apply));
        ClientTickEvents.END_CLIENT_TICK.register(HaveASmokeClient::tick);
        // Flicked smokes are drawn with the vanilla thrown-item renderer, as a flat sprite of an
        // item, in the same way as a thrown snowball.
        EntityRendererRegistry.register(SmokeEntities.FLICKED_SMOKE.get(), ThrownItemRenderer::new);
    }
}
