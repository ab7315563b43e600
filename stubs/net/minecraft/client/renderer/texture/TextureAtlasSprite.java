// Stand-in for Minecraft's TextureAtlasSprite: a texture by name (nothing is drawn).
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(String name) {
}
