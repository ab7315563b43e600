// Stand-in for YACL's ConfigCategory: a named tab of option groups, with tooltip lines.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<Component> tooltip, List<OptionGroup> groups) {
    public static Builder createBuilder() { return new Builder(); }

    public static final class Builder {
        private Component name;
        private final List<Component> tooltip = new ArrayList<>();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(Component name) { this.name = name; return this; }

        public Builder tooltip(Component... lines) { tooltip.addAll(List.of(lines)); return this; }

        public Builder group(OptionGroup group) { groups.add(group); return this; }

        /**
         * build accepts a null name here, while YACL's category builder refuses to build without
         * one.
         */
        public ConfigCategory build() { return new ConfigCategory(name, List.copyOf(tooltip), List.copyOf(groups)); }
    }
}
