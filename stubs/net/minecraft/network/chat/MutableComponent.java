// Stand-in for Minecraft's MutableComponent: a translation key (or literal text) and its arguments (styles are not kept).
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting style) { return this; }

    public String getKey() { return key; }

    /** The text as the player reads it: the translation from the language files, filled with the arguments. */
    @Override
    public String getString() {
        if (key == null) return (String) args[0];
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getInstance().getOrDefault(key), shown);
    }

    @Override
    public String toString() { return getString(); }
}
