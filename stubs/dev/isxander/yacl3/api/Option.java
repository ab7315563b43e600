// Stand-in for YACL's Option: a value bound to a getter and setter, edited as a pending value until saved.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public final class Option<T> {
    private Component name;
    private OptionDescription description;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private boolean available = true;
    private Controller<T> controller;
    private T pendingValue;

    public static <T> Builder<T> createBuilder() { return new Builder<>(); }

    public Component name() { return name; }

    public OptionDescription description() { return description; }

    public boolean available() { return available; }

    public Controller<T> controller() { return controller; }

    public T pendingValue() { return pendingValue; }

    // What the player types or clicks; a disabled option ignores it.
    public void requestSet(T value) { if (available) pendingValue = value; }

    public void applyValue() { if (!Objects.equals(pendingValue, getter.get())) setter.accept(pendingValue); }

    public static final class Builder<T> {
        private final Option<T> option = new Option<>();
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) { option.name = name; return this; }

        public Builder<T> description(OptionDescription description) { option.description = description; return this; }

        // The default only serves YACL's reset button, which is not modelled.
        public Builder<T> binding(T def, Supplier<T> getter, Consumer<T> setter) {
            option.getter = getter;
            option.setter = setter;
            return this;
        }

        public Builder<T> available(boolean available) { option.available = available; return this; }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller; return this; }

        /**
         * A builder lacking a binding or controller fails here with a NullPointerException, while
         * YACL's build checks these and throws with a message naming the missing part.
         */
        public Option<T> build() {
            option.pendingValue = option.getter.get();
            option.controller = controller.apply(option).build();
            return option;
        }
    }
}
