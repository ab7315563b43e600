/*
 * Loot function that leaves the stack unchanged. When the context's THIS_ENTITY is a ServerPlayer,
 * it fires the SmokeTrigger FOUND action with the path of the item's registry id. Any other
 * entity, or none at all, skips the trigger. The codec carries only the shared condition fields.
 */
package com.torrivio.haveasmoke.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torrivio.haveasmoke.advancement.SmokeTrigger;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Fires a FOUND trigger, carrying the item id's path, when the looting entity is a server
 * player. */
public class FoundFunction extends LootItemConditionalFunction {
    public static final MapCodec<FoundFunction> CODEC = RecordCodecBuilder.mapCodec(instance ->
            commonFields(instance).apply(instance, FoundFunction::new));

    private FoundFunction(Optional<Holder<LootItemCondition>> conditions) {
        super(conditions);
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // When the parameter is absent, getOptional gives null and the instanceof test fails, so
        // loot rolled without an entity fires nothing.
        if (context.getOptional(LootContextParams.THIS_ENTITY) instanceof ServerPlayer player) {
            // Only the path of the id is passed and the namespace is dropped, so an id ns:cigar
            // passes "cigar".
            SmokeTrigger.fire(player, SmokeTrigger.Action.FOUND,
                    BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath());
        }
        return stack;
    }

    @Override
    public Set<ContextKey<?>> getReferencedContextParams() {
        // Declaring THIS_ENTITY lets loot-table validation know that this function reads it.
        return Set.of(LootContextParams.THIS_ENTITY);
    }

    @Override
    public MapCodec<FoundFunction> codec() {
        return CODEC;
    }
}
