package com.torrivio.haveasmoke.neoforge.platform;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.RegistryHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * NeoForge registration: one {@link DeferredRegister} per registry, filled when its registration
 * event fires. The returned holders resolve only after that.
 */
public final class NeoForgeRegistryHelper implements RegistryHelper {
    /** In order of first use, so the registers attach in a stable order. */
    private static final Map<ResourceKey<? extends Registry<?>>, DeferredRegister<?>> REGISTERS = new LinkedHashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <R, T extends R> Supplier<T> register(Registry<R> registry, String name, Supplier<T> factory) {
        // The cast holds because each key only ever gets a register for its own registry.
        DeferredRegister<R> register = (DeferredRegister<R>) REGISTERS.computeIfAbsent(registry.key(),
                key -> DeferredRegister.create(registry.key(), HaveASmoke.MOD_ID));
        return register.register(name, factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R, T extends R> Holder<R> registerForHolder(Registry<R> registry, String name, Supplier<T> factory) {
        // A deferred holder is both the supplier and the holder.
        return (Holder<R>) register(registry, name, factory);
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public <T extends BlockEntity> BlockEntityType<T> blockEntityType(BiFunction<BlockPos, BlockState, T> factory, Block... blocks) {
        return new BlockEntityType<>(factory::apply, Set.of(blocks));
    }

    /** Puts every register on the mod bus. Called once from the mod constructor, after init. */
    public static void attach(IEventBus modBus) {
        REGISTERS.values().forEach(register -> register.register(modBus));
    }
}
