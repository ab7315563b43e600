// Stand-in for Minecraft's Registries: the registry keys the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * These keys are taken from BuiltInRegistries, so using this class creates those registries first,
 * whereas Minecraft's keys stand alone.
 */
public final class Registries {
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT = BuiltInRegistries.MOB_EFFECT.key();
    public static final ResourceKey<Registry<Block>> BLOCK = BuiltInRegistries.BLOCK.key();
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = BuiltInRegistries.ENTITY_TYPE.key();
    public static final ResourceKey<Registry<Item>> ITEM = BuiltInRegistries.ITEM.key();
    public static final ResourceKey<Registry<LootTable>> LOOT_TABLE = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("loot_table"));

    private Registries() { }
}
