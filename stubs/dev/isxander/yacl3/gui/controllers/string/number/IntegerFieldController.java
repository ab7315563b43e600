// Stand-in for YACL's IntegerFieldController: typed integers, min to max.
package dev.isxander.yacl3.gui.controllers.string.number;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public record IntegerFieldController(Option<Integer> option, int min, int max) implements Controller<Integer> {
}
