// Stand-in for YACL's YACLScreen: holds a built config (nothing is drawn); saving applies the edits.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config) {
        super(config.title());
        this.config = config;
    }

    // The Save button: changed values go through their setters, then the config's save runs.
    public void finishOrSave() {
        config.categories().forEach(c -> c.groups().forEach(g -> g.options().forEach(Option::applyValue)));
        config.saveFunction().run();
    }
}
