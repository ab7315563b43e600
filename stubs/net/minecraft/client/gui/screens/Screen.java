// Stand-in for Minecraft's Screen: a titled GUI screen (nothing is drawn).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;

    protected Screen(Component title) { this.title = title; }
}
