// Stand-in for Minecraft's ItemInHandRenderer (a mixin target; nothing is drawn).
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
