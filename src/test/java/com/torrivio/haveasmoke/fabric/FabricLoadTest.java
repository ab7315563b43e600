/*
 * Boots the mod on the Fabric start and checks its registrations, creative tab, the client-side
 * wisps and flame, the particle providers and flicked-smoke renderer, the puff pose applied by the
 * item-in-hand mixin, and the config screen with server sync. The fields give each test a fresh
 * TestWorld, a client connection bound to a server player holding a cigar in each hand, and a
 * client player in its own ClientLevel. Client behaviour is driven by firing END_CLIENT_TICK
 * through tick and reading what the level records. The Minecraft instance is shared, so tests that
 * set its level, camera, connection or server clear them before they end.
 */
package com.torrivio.haveasmoke.fabric;

import static com.torrivio.haveasmoke.HaveASmoke.*;
import static com.torrivio.haveasmoke.TestWorld.stack;
import static com.torrivio.haveasmoke.item.SmokeItems.*;
import static com.torrivio.haveasmoke.particle.SmokeParticles.*;
import static com.torrivio.haveasmoke.smoking.SmokePose.*;
import static net.minecraft.client.CameraType.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.torrivio.haveasmoke.TestWorld;
import com.torrivio.haveasmoke.client.SmokeParticle;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.entity.SmokeEntities;
import com.torrivio.haveasmoke.item.CigaretteBoxItem;
import com.torrivio.haveasmoke.mixin.client.ItemInHandRendererMixin;
import com.torrivio.haveasmoke.platform.Services;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import dev.isxander.yacl3.gui.controllers.slider.IntegerSliderController;
import dev.isxander.yacl3.gui.controllers.string.number.IntegerFieldController;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import start.FabricStart;

class FabricLoadTest {
    TestWorld world = new TestWorld();
    ClientPacketListener connection = new ClientPacketListener(world.player(stack(CIGAR, 1), stack(CIGAR, 1)));
    Minecraft mc = Minecraft.getInstance();
    ClientLevel level = new ClientLevel();
    Player p = new Player(level);

    /**
     * Keeps only the registry keys in the mod's namespace and returns their paths.
     */
    static List<String> ids(Registry<?> r) {
        return r.keySet().stream().filter(i -> i.getNamespace().equals(MOD_ID)).map(i -> i.getPath()).toList();
    }

    @Test
    void loads() {
        // Entry counts per registry, in the order listed; adding or removing a registration
        // changes one of these numbers.
        assertEquals(List.of(28, 17, 1, 8, 1, 4, 4, 4, 1, 2, 1), List.of(ITEM, BLOCK, ENTITY_TYPE, SOUND_EVENT, MOB_EFFECT, PARTICLE_TYPE,
                DATA_COMPONENT_TYPE, CUSTOM_STAT, TRIGGER_TYPES, LOOT_FUNCTION_TYPE, LOOT_CONDITION_TYPE).stream().map(r -> ids(r).size()).toList());
        assertTrue(Stats.CUSTOM.iterator().hasNext());
        // Every mod block must be accepted by the ashtray block entity type.
        assertTrue(ids(BLOCK).stream().allMatch(b -> BLOCK_ENTITY_TYPE.getValue(id("ashtray")).isValid(BLOCK.getValue(id(b)).defaultBlockState())));
        var tab = CREATIVE_MODE_TAB.getValue(id("main"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        // Each expected tab entry is an item path followed by its box count, 0 for most; a second
        // cigarette box holding 20 is expected right after the empty one.
        var items = new ArrayList<>(ids(ITEM).stream().map(i -> i + 0).toList());
        items.add(items.indexOf("cigarette_box0") + 1, "cigarette_box20");
        assertEquals(items, tab.getDisplayItems().stream().map(s -> ITEM.getKey(s.getItem()).getPath() + CigaretteBoxItem.count(s)).toList());
    }

    /**
     * Runs the mod's end-of-tick client listeners once.
     */
    void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
    }

    @Test
    void wispsAndFlame() {
        p.setItemInHand(MAIN_HAND, stack(LIT_CIGAR, 1));
        p.setItemInHand(OFF_HAND, stack(LIT_CIGARETTE, 1));
        level.addFreshEntity(p);
        mc.setCameraEntity(p);
        // This tick runs before mc.level is set.
        tick();
        mc.level = level;
        mc.options.setCameraType(THIRD_PERSON_BACK);
        // Six third-person ticks, with tickCount stepping from 0 to 5.
        for (p.tickCount = 0; p.tickCount < 6; p.tickCount++) tick();
        mc.options.setCameraType(FIRST_PERSON);
        tick();
        p.setInvisible(true);
        tick();
        p.setInvisible(false);
        mc.setPaused(true);
        tick();
        mc.setPaused(false);
        var far = new Player(level);
        mc.setCameraEntity(far);
        // The camera moves to another player 47 and then 49 blocks away, one tick each.
        far.setPos(0, 0, 47);
        tick();
        far.setPos(0, 0, 49);
        tick();
        mc.setCameraEntity(p);
        p.setItemInHand(MAIN_HAND, stack(MATCHBOX, 1));
        p.setItemInHand(OFF_HAND, stack(CIGARETTE, 1));
        // Using the matchbox with an unlit cigarette in the off hand adds the final particle, a
        // small flame on the right side above y 1.2.
        p.getMainHandItem().use(level, p, MAIN_HAND);
        // Clears the shared level and camera; the assertion then codes each particle as c, w or f
        // by type, R or L by the sign of x, and ^ or _ by whether y is above 1.2.
        mc.level = null;
        mc.setCameraEntity(null);
        // right hand at -X; ^ at eye height (1.62)
        assertEquals("[cR_, cR_, wL_, cR_, wL_, cR^, cR_, fR^]", level.particles.stream().map(e -> (e.type() == CIGAR_WISP.get() ? "c"
                : e.type() == WISP.get() ? "w" : e.type() == ParticleTypes.SMALL_FLAME ? "f" : "?") + (e.x() < 0 ? "R" : "L")
                + (e.y() > 1.2 ? "^" : "_")).toList().toString());
    }

    @Test
    void particlesAndRenderer() throws Exception {
        // The flicked smoke entity is drawn as a thrown item.
        assertInstanceOf(ThrownItemRenderer.class, EntityRendererRegistry.get(SmokeEntities.FLICKED_SMOKE.get()).create(null));
        // alpha and xd are private fields of Particle, read here by reflection.
        var alpha = Particle.class.getDeclaredField("alpha");
        var xd = Particle.class.getDeclaredField("xd");
        alpha.setAccessible(true);
        xd.setAccessible(true);
        for (var type : List.of(EXHALE, CIGAR_EXHALE, WISP, CIGAR_WISP)) {
            // A sprite provider that hands back one sprite for every age.
            var smoke = (SmokeParticle) ParticleProviderRegistry.getInstance().get(type.get()).create(new FabricSpriteProvider() {
                public TextureAtlasSprite get(int age, int life) { return first(); }

                public TextureAtlasSprite first() { return new TextureAtlasSprite("x"); }
            }).createParticle(type.get(), level, 0, 0, 0, 0, 0, 0, null);
            // The quad size and alpha at birth are the baselines for the checks below.
            float size = smoke.getQuadSize(0), a = alpha.getFloat(smoke), half = 0;
            // Ticks until the particle dies, capped at 99, and samples alpha after age 9's tick.
            for (int age = 0; age < 99 && smoke.isAlive(); age++) {
                smoke.tick();
                // lives 22+ ticks: age 10 < half life
                if (age == 9) half = alpha.getFloat(smoke);
            }
            // Every type must die within 99 ticks, grow past 1.5 times its first size, keep over
            // 75% of its alpha after age 9's tick and fade below 20% by the end.
            assertTrue(!smoke.isAlive() && smoke.getQuadSize(0) > size * 1.5 && half > a * 0.75 && alpha.getFloat(smoke) < a * 0.2);
            // Only the two wisp types carry a sideways x velocity.
            assertEquals(type == WISP || type == CIGAR_WISP, xd.getDouble(smoke) != 0);
        }
    }

    @Test
    void puff() throws Exception {
        var lit = stack(LIT_CIGARETTE, 1);
        p.setItemInHand(OFF_HAND, lit);
        // Four ticks into using the lit cigarette in the off hand, the rise term is 4 / 5, so
        // raise is above 0.
        lit.use(level, p, OFF_HAND);
        for (int i = 0; i < 4; i++) p.tick();
        assertTrue(raise(p, arm(p, OFF_HAND), 0) > 0);
        // The mixin's first declared method is called reflectively as the puff transform, on a
        // fresh pose stack per display context.
        var puff = ItemInHandRendererMixin.class.getDeclaredMethods()[0];
        puff.setAccessible(true);
        var moved = new ArrayList<>();
        // Only contexts on the puffing hand's side should move the pose: both left-hand contexts
        // do, the first-person right one does not.
        for (var c : List.of(FIRST_PERSON_LEFT_HAND, THIRD_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND)) {
            var pose = new PoseStack();
            puff.invoke(new ItemInHandRendererMixin() {}, p, lit, c, pose, null, 0, null);
            moved.add(!pose.last().pose().equals(new Matrix4f()));
        }
        assertEquals(List.of(true, true, false), moved);
        // After 34 ticks in all, raise is back to 0.
        for (int i = 0; i < 30; i++) p.tick();
        assertEquals(0, raise(p, arm(p, OFF_HAND), 0));
    }

    /**
     * Opens the config screen, checks there are four groups and that each option's availability
     * and description length (1 line editable, 3 not) match, sets option 10 to strikes and saves.
     */
    @SuppressWarnings("unchecked")
    static List<Option<?>> save(boolean editable, int strikes) {
        var screen = (YACLScreen) FabricStart.configScreenFactory.create(null);
        var groups = screen.config.categories().get(0).groups();
        List<Option<?>> options = groups.stream().flatMap(g -> g.options().stream()).toList();
        options.forEach(o -> assertTrue(groups.size() == 4 && o.available() == editable && o.description().text().size() == (editable ? 1 : 3)));
        ((Option<Integer>) options.get(10)).requestSet(strikes);
        screen.finishOrSave();
        return options;
    }

    @Test
    void settingsSyncAndScreen() throws Exception {
        var local = SmokeConfig.local();
        int old = local.matchboxStrikes;
        var file = Services.PLATFORM.configDir().resolve(MOD_ID + "-server.json5");
        try {
            local.matchboxStrikes = 7;
            // A player joining sends the server settings, so SmokeConfig.get() becomes a synced
            // copy holding 7.
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection.serverPlayer().connection, new PacketSender() {}, world.server);
            var joined = SmokeConfig.get();
            // Disconnecting drops the synced copy and falls back to the local settings.
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, mc);
            assertSame(local, SmokeConfig.get());
            // Each option's range as min-max, or b for an option without an integer controller.
            assertEquals("[1-64, 5-3600, 1-256, 5-7200, b, 1-600, 1-600, 1-3600, b, 1-4096, 1-256]", save(true, 12).stream().map(o ->
                    o.controller() instanceof IntegerSliderController c ? c.min() + "-" + c.max()
                    : o.controller() instanceof IntegerFieldController c ? c.min() + "-" + c.max() : "b").toList().toString());
            // The synced copy kept 7 while saving wrote the screen's 12 to the local file.
            assertTrue(joined != local && joined.matchboxStrikes == 7 && Files.readString(file).contains("\"matchboxStrikes\": 12"));
            // With a singleplayer server and a connection, saving updates the active copy to 13
            // apart from the local settings.
            mc.setSingleplayerServer(world.server);
            mc.setConnection(connection);
            save(true, 13);
            assertTrue(SmokeConfig.get() != local && SmokeConfig.get().matchboxStrikes == 13);
            mc.setSingleplayerServer(null);
            // The file is gone and local is 9 before a non-editable screen opens; saving 20 from
            // it must not write the file.
            Files.delete(file);
            local.matchboxStrikes = 9;
            assertEquals(13, save(false, 20).get(10).pendingValue()); // the server's value, not the file's
            assertFalse(Files.exists(file));
        } finally {
            // Restores the connection, server, local value, saved file and synced state for later
            // tests.
            mc.setConnection(null);
            mc.setSingleplayerServer(null);
            local.matchboxStrikes = old;
            SmokeConfig.save(null);
            SmokeConfig.clearSynced();
        }
    }
}
