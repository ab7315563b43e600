// Part of the start (stands in for the loaders): prints what the mod registered.
package start;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.item.SmokeCreativeTab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.CreativeModeTab;

public final class Registered {
    private Registered() {
    }

    /** The mod's entries in every registry, its stats and its creative tab's items. */
    public static void print() {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            List<String> ours = registry.keySet().stream().filter(id -> id.getNamespace().equals(HaveASmoke.MOD_ID))
                    .map(Identifier::getPath).toList();
            if (!ours.isEmpty()) System.out.printf("%s (%d): %s%n", registry.key().location().getPath(), ours.size(), String.join(", ", ours));
        }
        List<String> stats = new ArrayList<>();
        Stats.CUSTOM.forEach(stat -> stats.add(stat.getValue().getPath()));
        System.out.println("stats: " + String.join(", ", stats));
        CreativeModeTab tab = SmokeCreativeTab.TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        System.out.println("creative tab \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems());
    }
}
