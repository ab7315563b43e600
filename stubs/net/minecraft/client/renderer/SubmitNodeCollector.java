// Stand-in for Minecraft's SubmitNodeCollector (nothing is drawn).
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
}
