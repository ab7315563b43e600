// Stand-in for Fabric API's FabricItemGroup: a builder for a mod's creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.world.item.CreativeModeTab;

public final class FabricItemGroup {
    private FabricItemGroup() { }

    public static CreativeModeTab.Builder builder() { return CreativeModeTab.builder(); }
}
