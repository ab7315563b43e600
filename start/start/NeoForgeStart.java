// Part of the start (stands in for FML): constructs the @Mod classes with a mod bus and container, then posts the loading events.
package start;

import com.torrivio.haveasmoke.HaveASmoke;

import com.torrivio.haveasmoke.neoforge.HaveASmokeNeoForge;
import com.torrivio.haveasmoke.neoforge.HaveASmokeNeoForgeClient;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class NeoForgeStart {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final ModContainer CONTAINER = new ModContainer(HaveASmoke.MOD_ID);
    /** The client's registration events as posted, so tests can read the providers and renderers. */
    public static final RegisterParticleProvidersEvent PARTICLES = new RegisterParticleProvidersEvent();
    public static final EntityRenderersEvent.RegisterRenderers RENDERERS = new EntityRenderersEvent.RegisterRenderers();
    private static boolean constructed;
    private static boolean registered;

    private NeoForgeStart() {
    }

    /** Constructs the mod (common, then client) once per JVM; nothing is registered yet. */
    public static synchronized void construct() {
        if (constructed) return;
        constructed = true;
        // NeoForge's own content: its loot modifier registry (joins the root one as it loads) and loot table id condition.
        BuiltInRegistries.REGISTRY.getKey(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, Identifier.fromNamespaceAndPath("neoforge", "loot_table_id"), LootTableIdCondition.CODEC);
        // The mod's @Mod classes, as a client loads them: the common one, then the client one.
        for (Class<?> mod : List.of(HaveASmokeNeoForge.class, HaveASmokeNeoForgeClient.class)) {
            if (!mod.getAnnotation(Mod.class).value().equals(CONTAINER.getModId())) throw new IllegalStateException(mod + " is not " + CONTAINER.getModId());
            try {
                mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, CONTAINER);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct " + mod.getName(), e);
            }
        }
    }

    /** Posts the registration, payload and setup events, then the client's, once per JVM. */
    public static synchronized void register() {
        construct();
        if (registered) return;
        registered = true;
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) MOD_BUS.post(new RegisterEvent(registry.key()));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new FMLCommonSetupEvent());
        MOD_BUS.post(PARTICLES);
        MOD_BUS.post(RENDERERS);
    }

    /** Constructs and registers, once per JVM; test classes call it in @BeforeAll. */
    public static synchronized void boot() {
        register();
    }

    public static void main(String[] args) {
        boot();
        Registered.print();
        System.out.printf("neoforge: particle providers %s, renderers %s, config screen factory %s, loot modifiers from data %s%n",
                PARTICLES.getSpriteSets().keySet().stream().map(BuiltInRegistries.PARTICLE_TYPE::getKey).toList(),
                RENDERERS.getRenderers().keySet().stream().map(BuiltInRegistries.ENTITY_TYPE::getKey).toList(),
                CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent() ? "present" : "missing",
                LootModifierManager.load().stream().map(m -> NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(m.codec())).toList());
    }
}
