// Part of the start (stands in for Fabric Loader): reads fabric.mod.json and runs its entrypoints.
package start;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.entity.SmokeEntities;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class FabricStart {
    /** What the modmenu entrypoint offers; a test opens the config screen through it. */
    public static ConfigScreenFactory<?> configScreenFactory;
    /**
     * Set before any entrypoint runs, so a boot() that throws is not run again by later calls.
     */
    private static boolean booted;

    private FabricStart() {
    }

    /** Runs the main, client and modmenu entrypoints once per JVM. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        JsonObject entrypoints;
        // fabric.mod.json is read from the root of the class path, and only its entrypoints object
        // is kept.
        try (InputStream in = FabricStart.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Main initializers run first, then client ones, then modmenu; if several modmenu
        // entrypoints are listed, the last one's factory is kept.
        entrypoints(entrypoints, "main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints(entrypoints, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        entrypoints(entrypoints, "modmenu", ModMenuApi.class).forEach(api -> configScreenFactory = api.getModConfigScreenFactory());
    }

    /**
     * Builds one instance per class name listed under key, in file order; a missing key gives an
     * empty list.
     */
    private static <T> List<T> entrypoints(JsonObject entrypoints, String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        JsonArray names = entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : new JsonArray();
        for (var name : names) {
            try {
                // Each class needs a no-argument constructor; a class that cannot be loaded or
                // built fails the whole boot with the entry's name, and one of the wrong type
                // fails the cast.
                instances.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return instances;
    }

    /**
     * Boots, prints the registered content, then reports how many of the mod's particle types have
     * a Fabric particle provider and whether the flicked smoke renderer and the config screen
     * factory are there.
     */
    public static void main(String[] args) {
        boot();
        Registered.print();
        long particles = BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(id -> id.getNamespace().equals(HaveASmoke.MOD_ID))
                .filter(id -> ParticleProviderRegistry.getInstance().get(BuiltInRegistries.PARTICLE_TYPE.getValue(id)) != null).count();
        System.out.printf("fabric: %d particle providers, flicked smoke renderer %s, config screen factory %s%n", particles,
                EntityRendererRegistry.get(SmokeEntities.FLICKED_SMOKE.get()) != null ? "registered" : "missing",
                configScreenFactory != null ? "present" : "missing");
    }
}
