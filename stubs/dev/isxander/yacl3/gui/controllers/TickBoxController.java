// Stand-in for YACL's TickBoxController: a check box.
package dev.isxander.yacl3.gui.controllers;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public record TickBoxController(Option<Boolean> option) implements Controller<Boolean> {
}
