/*
 * Boots the mod through the NeoForge start once for the class, after seeding its server config
 * file with an out-of-range value, and then checks what the mod hooked into the event buses. The
 * tests read the shared registries, the config file, SmokeConfig's local and synced settings, the
 * loot events, the global loot modifier loaded from data, the wandering trader trades, and the
 * client's particle, renderer and config-screen registrations. lootFollowsTheSwitch flips the
 * shared lootEnabled setting and restores it in a finally block so the other tests see it on.
 */
package com.torrivio.haveasmoke.neoforge;

import static com.torrivio.haveasmoke.HaveASmoke.*;
import static com.torrivio.haveasmoke.item.SmokeItems.*;
import static com.torrivio.haveasmoke.particle.SmokeParticles.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.level.storage.loot.BuiltInLootTables.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;
import static start.NeoForgeStart.*;

import com.google.gson.Gson;
import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.entity.SmokeEntities;
import com.torrivio.haveasmoke.loot.LootEnabledCondition;
import com.torrivio.haveasmoke.smoking.SmokeComponents;

import dev.isxander.yacl3.gui.YACLScreen;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NeoForgeTest {
    /**
     * The server config file in FML's config directory; boot() writes it before the mod is
     * constructed, so the mod's first load reads it.
     */
    static final Path FILE = FMLPaths.CONFIGDIR.get().resolve(MOD_ID + "-server.json5");
    /**
     * Stays -1 unless CIGAR.get() throws between construct() and register(); registersOnEvents
     * needs 0, so constructing alone must register none of the mod's items.
     */
    static long itemsBefore = -1;

    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(FILE.getParent());
        // 500 puffs is out of range; settingsClampedAndSynced expects it clamped to 64 and the
        // file rewritten.
        Files.writeString(FILE, "{ cigarettePuffs: 500 }");
        construct();
        try {
            // Resolving an item before its registration event is expected to throw
            // IllegalStateException; only then are the mod's items counted.
            CIGAR.get();
        } catch (IllegalStateException e) {
            itemsBefore = ours(ITEM.keySet());
        }
        register();
    }

    static long ours(Set<Identifier> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals(MOD_ID)).count();
    }

    @Test
    void registersOnEvents() {
        assertEquals(0, itemsBefore);
        assertEquals(28, ours(ITEM.keySet()));
        assertEquals(17, ours(BLOCK.keySet()));
        assertNotNull(BLOCK_ENTITY_TYPE.getValue(id("ashtray")));
        var stats = new HashSet<Identifier>();
        Stats.CUSTOM.forEach(s -> stats.add(s.getValue()));
        assertEquals(4, ours(stats));
        // The barter_cigar serializer must be the very codec object the mod defines, not just an
        // equal one.
        assertSame(BarterCigarModifier.CODEC, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(id("barter_cigar")));
    }

    @Test
    void settingsClampedAndSynced() throws Exception {
        var local = SmokeConfig.local();
        String text = Files.readString(FILE);
        // Reads back the file boot() wrote: the 500 became 64, and the rewrite uses quoted JSON
        // keys and keeps the setting's comment.
        assertTrue(local.cigarettePuffs == 64 && text.contains("\"cigarettePuffs\": 64") && text.contains("// Puffs in one cigarette"), text);
        // Logging a player in syncs the server settings; comparing them as Gson JSON checks every
        // field at once.
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(new ServerLevel(new MinecraftServer()))));
        assertEquals(new Gson().toJson(local), new Gson().toJson(SmokeConfig.get()));
        // After the sync, get() answers with the synced settings, so editing local to 99 leaves
        // get() at 30; the edit is undone before logging out.
        local.cigarPuffs = 99;
        assertEquals(30, SmokeConfig.get().cigarPuffs);
        local.cigarPuffs = 30;
        // Logging out drops the synced copy, and get() falls back to the local object itself.
        EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertSame(local, SmokeConfig.get());
        // A file that does not parse; init() must leave it exactly as written.
        Files.writeString(FILE, "{ cigarPuffs: 40,");
        SmokeConfig.init();
        String kept = Files.readString(FILE);
        SmokeConfig.save(null);
        assertEquals("{ cigarPuffs: 40,", kept); // a typo in the file is not overwritten
    }

    @Test
    void lootFollowsTheSwitch() {
        var server = new MinecraftServer();
        // The dungeon table gains one pool, gated by LootEnabledCondition, whose first entry nests
        // the mod's inject/dungeon_mineshaft table.
        var pools = EVENT_BUS.post(new LootTableLoadEvent(server.registryAccess(), SIMPLE_DUNGEON, new LootTable())).getTable().getPools();
        assertEquals(1, pools.size());
        assertEquals(List.of(LootEnabledCondition.INSTANCE), pools.get(0).conditions());
        var nested = assertInstanceOf(NestedLootTable.Builder.class, pools.get(0).entries().get(0));
        assertEquals(id("inject/dungeon_mineshaft"), ((Holder.Reference<?>) nested.table).key().location());
        // Bartering gets no pool from the load event; its cigar comes from the global loot
        // modifier instead.
        assertEquals(List.of(), EVENT_BUS.post(new LootTableLoadEvent(server.registryAccess(), PIGLIN_BARTERING, new LootTable())).getTable().getPools());
        var mod = LootModifierManager.load().get(0);
        var barter = PIGLIN_BARTERING.location();
        // With 4 drawn, the three emeralds are replaced by one cigar; with 5 they stay, and on the
        // dungeon table even 4 leaves them.
        var hit = roll(mod, 4, barter);
        assertTrue(hit.size() == 1 && hit.get(0).is(CIGAR.get()) && hit.get(0).getCount() == 1);
        assertEquals(3, roll(mod, 5, barter).get(0).getCount());
        assertEquals(3, roll(mod, 4, SIMPLE_DUNGEON.location()).get(0).getCount());
        // Three generic trades selling a cigar, a cigarette box and a lighter, with first costs of
        // 1, 3 and 4; the box sold holds 20 cigarettes.
        var trades = EVENT_BUS.post(new WandererTradesEvent()).getGenericTrades();
        var level = new ServerLevel(server);
        var offers = trades.stream().map(t -> t.getOffer(level, null, null)).toList();
        assertEquals(List.of(1, 3, 4), offers.stream().map(o -> o.getItemCostA().count()).toList());
        assertEquals(List.of(CIGAR.get(), CIGARETTE_BOX.get(), LIGHTER.get()), offers.stream().map(o -> o.getResult().getItem()).toList());
        assertEquals(20, SmokeComponents.CIGARETTES.get(offers.get(1).getResult()));
        // With loot switched off, the same winning draw keeps the emeralds and every trade offers
        // nothing.
        SmokeConfig.local().lootEnabled = false;
        try {
            assertEquals(3, roll(mod, 4, barter).get(0).getCount());
            trades.forEach(t -> assertNull(t.getOffer(level, null, null)));
        } finally {
            SmokeConfig.local().lootEnabled = true;
        }
    }

    /**
     * Rolls the modifier over a fixed drop of three emeralds, with a random source that returns n
     * for a bound of 464, the bound itself for any other bound, and 0 for floats, so each roll is
     * fixed by n and the table id.
     */
    static ObjectArrayList<ItemStack> roll(IGlobalLootModifier mod, int n, Identifier table) {
        return mod.apply(ObjectArrayList.of(new ItemStack(Items.EMERALD, 3)), new LootContext(new RandomSource() {
            public int nextInt(int bound) { return bound == 464 ? n : bound; }

            public float nextFloat() { return 0; }
        }, null, table));
    }

    @Test
    void clientRegistrations() {
        // Exactly the mod's four particle types got sprite sets, and the flicked smoke renderer
        // can be built with a null context.
        assertEquals(Set.of(EXHALE.get(), CIGAR_EXHALE.get(), WISP.get(), CIGAR_WISP.get()), PARTICLES.getSpriteSets().keySet());
        assertInstanceOf(ThrownItemRenderer.class, RENDERERS.getRenderers().get(SmokeEntities.FLICKED_SMOKE.get()).create(null));
        // The config screen comes from the factory stored on the mod container; its first category
        // must have four groups.
        var screen = assertInstanceOf(YACLScreen.class, CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, null));
        assertEquals(4, screen.config.categories().get(0).groups().size());
    }
}
