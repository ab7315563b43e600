/*
 * Fabric's registration helper, which registers each object under the mod's namespace on the call
 * instead of deferring it. register runs the factory once and captures the registered object in
 * the returned supplier. registerForHolder builds its resource key from the registry's own key and
 * the mod id path. Tab builders and block entity types come straight from the Fabric and Minecraft
 * constructors.
 */
package com.torrivio.haveasmoke.fabric.platform;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.RegistryHelper;

import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Fabric registers at once: the factory runs on the call, and the supplier returns the result. */
public final class FabricRegistryHelper implements RegistryHelper {
    @Override
    public <R, T extends R> Supplier<T> register(Registry<R> registry, String name, Supplier<T> factory) {
        // The factory runs here, exactly once; the supplier returned below hands back this same
        // instance on every call.
        T value = Registry.register(registry, HaveASmoke.id(name), factory.get());
        return () -> value;
    }

    @Override
    public <R, T extends R> Holder<R> registerForHolder(Registry<R> registry, String name, Supplier<T> factory) {
        return Registry.registerForHolder(registry, ResourceKey.create(registry.key(), HaveASmoke.id(name)), factory.get());
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return FabricItemGroup.builder();
    }

    @Override
    public <T extends BlockEntity> BlockEntityType<T> blockEntityType(BiFunction<BlockPos, BlockState, T> factory, Block... blocks) {
        // The varargs blocks become the set of valid blocks; Set.of throws on a duplicate or null
        // block.
        return new BlockEntityType<>(factory::apply, Set.of(blocks));
    }
}
