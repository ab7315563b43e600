// Stand-in for Minecraft's CreativeModeTab: a titled tab whose items a generator lists (the icon is not drawn).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Component displayName, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Stacks go straight into the list, so a duplicate is kept. Minecraft's tab builder throws
        // when the same stack is added twice.
        generator.accept(parameters, displayItems::add);
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }

    public record ItemDisplayParameters(boolean hasPermissions) { }

    public interface Output {
        void accept(ItemStack stack);

        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private Component displayName = Component.empty();
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder title(Component displayName) { this.displayName = displayName; return this; }

        public Builder icon(Supplier<ItemStack> icon) { return this; }

        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }

        public CreativeModeTab build() { return new CreativeModeTab(displayName, generator); }
    }
}
