/*
 * Queues registrations into one DeferredRegister per target registry and attaches them all to the
 * mod bus at once. register creates a registry's register on first use, keyed by the registry's
 * resource key. attach sets a flag so that any later register call fails fast. The
 * insertion-ordered map makes registers attach in the order their registries were first used. The
 * remaining methods forward to vanilla builders and statics.
 */
package com.torrivio.haveasmoke.forge.platform;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.platform.RegistryHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

/**
 * Forge registration via {@link DeferredRegister}: one register per registry, kept in
 * insertion order and attached once. Nothing may be registered after the registers
 * are attached.
 */
public final class ForgeRegistryHelper implements RegistryHelper {
    private static final Map<ResourceKey<? extends Registry<?>>, DeferredRegister<?>> REGISTERS =
        new LinkedHashMap<>();
    /**
     * Once this is set by attach, every later register call throws instead of adding to a register
     * that has already been hooked up.
     */
    private static boolean attached;

    @Override
    @SuppressWarnings("unchecked")
    public <R, T extends R> Supplier<T> register(Registry<R> registry, String name, Supplier<T> factory) {
        if (attached) {
            throw new IllegalStateException("Registered " + name + " after the registers were attached to the mod bus");
        }
        // The unchecked cast holds because every entry is created here from the same registry
        // whose key it is stored under.
        DeferredRegister<R> register = (DeferredRegister<R>) REGISTERS.computeIfAbsent(registry.m_123023_(),
            key -> DeferredRegister.create(registry.m_123023_(), HaveASmoke.MOD_ID));
        // The returned supplier only resolves once Forge has run registration for that registry,
        // so it must not be read at construction time.
        return register.register(name, factory);
    }

    @Override
    public CreativeModeTab.Builder creativeTabBuilder() {
        return CreativeModeTab.builder();
    }

    @Override
    public <T extends CriterionTrigger<?>> T registerTrigger(T trigger) {
        // Trigger registration goes straight to the vanilla static, so it is not affected by the
        // attached flag.
        return CriteriaTriggers.m_10595_(trigger);
    }

    @Override
    public <T extends BlockEntity> BlockEntityType<T> blockEntityType(BiFunction<BlockPos, BlockState, T> factory,
                                                                      Block... blocks) {
        // The factory is adapted by method reference into the builder's constructor shape, and the
        // listed blocks are the only ones the resulting type accepts.
        return BlockEntityType.Builder.<T>m_155273_(factory::apply, blocks).m_58966_(null);
    }

    /** Called once from the mod constructor, after every supplier-backed definition has
     *  been built: from here on the registers accept nothing new. */
    public static void attach(IEventBus modBus) {
        // The flag is set before the loop, so a registration attempted while the registers are
        // being attached is also rejected.
        attached = true;
        REGISTERS.values().forEach(register -> register.register(modBus));
    }
}
