// Stand-in for YACL's OptionGroup: a named, described list of options.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public record OptionGroup(Component name, OptionDescription description, List<Option<?>> options) {
    public static Builder createBuilder() { return new Builder(); }

    public static final class Builder {
        private Component name;
        private OptionDescription description;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(Component name) { this.name = name; return this; }

        public Builder description(OptionDescription description) { this.description = description; return this; }

        public Builder option(Option<?> option) { options.add(option); return this; }

        /**
         * build accepts a group with no options here, while YACL's group builder rejects an empty
         * option list.
         */
        public OptionGroup build() { return new OptionGroup(name, description, List.copyOf(options)); }
    }
}
