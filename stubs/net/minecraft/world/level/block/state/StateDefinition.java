// Stand-in for Minecraft's StateDefinition: the properties of a block, and its first state.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final S any;

    private StateDefinition(List<Property<?>> properties, Function<Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        properties.forEach(p -> first.put(p, p.getPossibleValues().get(0)));
        // Only this one state is built, unlike Minecraft, which builds every combination of
        // property values.
        this.any = factory.apply(first);
    }

    public S any() { return any; }

    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }

        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(List.copyOf(properties), factory);
        }
    }
}
