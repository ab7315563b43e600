// Stand-in for YACL's IntegerSliderController: min to max in steps of interval.
package dev.isxander.yacl3.gui.controllers.slider;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public record IntegerSliderController(Option<Integer> option, int min, int max, int interval) implements Controller<Integer> {
}
