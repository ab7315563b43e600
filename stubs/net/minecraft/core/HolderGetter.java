// Stand-in for Minecraft's HolderGetter: looks values up by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderGetter {
    interface Provider { <T> Holder.Reference<T> getOrThrow(ResourceKey<T> key); }
}
