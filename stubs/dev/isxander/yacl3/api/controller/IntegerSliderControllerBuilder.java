// Stand-in for YACL's IntegerSliderControllerBuilder: a slider over a range of integers.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.controllers.slider.IntegerSliderController;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private final Option<Integer> option;
    private int min;
    private int max;
    private int step = 1;

    private IntegerSliderControllerBuilder(Option<Integer> option) { this.option = option; }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) { return new IntegerSliderControllerBuilder(option); }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) { this.step = step; return this; }

    @Override
    public IntegerSliderController build() { return new IntegerSliderController(option, min, max, step); }
}
