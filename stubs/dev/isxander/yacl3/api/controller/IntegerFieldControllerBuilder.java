// Stand-in for YACL's IntegerFieldControllerBuilder: a text field for an integer, unbounded until given a range.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.controllers.string.number.IntegerFieldController;

public final class IntegerFieldControllerBuilder implements ControllerBuilder<Integer> {
    private final Option<Integer> option;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;

    private IntegerFieldControllerBuilder(Option<Integer> option) { this.option = option; }

    public static IntegerFieldControllerBuilder create(Option<Integer> option) { return new IntegerFieldControllerBuilder(option); }

    public IntegerFieldControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    @Override
    public IntegerFieldController build() { return new IntegerFieldController(option, min, max); }
}
