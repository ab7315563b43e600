/*
 * The loader-neutral contract for registering game objects under the mod's namespace, plus
 * builders for creative tabs and block entity types. One implementation registers on the call and
 * another defers until the loader's registration events. Callers should therefore read a returned
 * supplier or holder only after registration has taken place.
 */
package com.torrivio.haveasmoke.platform;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registration under the mod's namespace. The returned supplier or holder yields the object once the
 * loader has registered it.
 */
public interface RegistryHelper {
    <R, T extends R> Supplier<T> register(Registry<R> registry, String name, Supplier<T> factory);

    <R, T extends R> Holder<R> registerForHolder(Registry<R> registry, String name, Supplier<T> factory);

    CreativeModeTab.Builder creativeTabBuilder();

    <T extends BlockEntity> BlockEntityType<T> blockEntityType(BiFunction<BlockPos, BlockState, T> factory, Block... blocks);
}
