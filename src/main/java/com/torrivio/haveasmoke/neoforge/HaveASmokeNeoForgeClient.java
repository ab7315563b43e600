/*
 * Client-only entry point that starts the client code and offers a config screen in the mod list.
 * It registers particle sprite sets and the flicked-smoke renderer through mod-bus registration
 * events, calls the client tick hook after each tick, and clears the synced config on logout. It
 * works with the common entry, whose login listener sends the config that the logout listener here
 * throws away.
 */
package com.torrivio.haveasmoke.neoforge;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.client.HaveASmokeClient;
import com.torrivio.haveasmoke.client.SmokeConfigScreen;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.entity.SmokeEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/**
 * 客户端入口。粒子与实体渲染走 NeoForge 注册事件,每 tick 调用 {@link HaveASmokeClient#tick};
 * 配置界面向模组列表注册。
 */
@Mod(value = HaveASmoke.MOD_ID, dist = Dist.CLIENT)
public final class HaveASmokeNeoForgeClient {

    public HaveASmokeNeoForgeClient(IEventBus modBus, ModContainer container) {
        HaveASmokeClient.init();
        // The factory ignores the mod argument and builds the screen with the caller's parent
        // screen.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (mod, parent) -> SmokeConfigScreen.create(parent));
        // 断开连接时清空同步下来的配置值,下次登入重新下发。
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> SmokeConfig.clearSynced());
        modBus.addListener((RegisterParticleProvidersEvent event) ->
                HaveASmokeClient.registerParticles((type, factory) -> event.registerSpriteSet(type, factory::apply)));
        // The Post event fires after the client tick has run, and Minecraft.getInstance is looked
        // up on each call rather than stored.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) ->
                HaveASmokeClient.tick(Minecraft.getInstance()));
        // 弹出的烟按投掷物品渲染。
        modBus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                event.registerEntityRenderer(SmokeEntities.FLICKED_SMOKE.get(), ThrownItemRenderer::new));
    }
}
