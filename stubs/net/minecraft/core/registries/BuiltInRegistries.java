// Stand-in for Minecraft's BuiltInRegistries, in the order the registration events fire.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Only these registries exist and each starts empty, so Minecraft's own entries such as its blocks
 * and items are absent. Nothing is frozen, so later registration still succeeds, unlike the game's
 * bootstrapped registries.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
    public static final Registry<SoundEvent> SOUND_EVENT = add("sound_event");
    public static final Registry<MobEffect> MOB_EFFECT = add("mob_effect");
    public static final Registry<Block> BLOCK = add("block");
    public static final Registry<EntityType<?>> ENTITY_TYPE = add("entity_type");
    public static final Registry<Item> ITEM = add("item");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add("particle_type");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add("block_entity_type");
    public static final Registry<Identifier> CUSTOM_STAT = add("custom_stat");
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add("data_component_type");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add("creative_mode_tab");
    public static final Registry<CriterionTrigger<?>> TRIGGER_TYPES = add("trigger_type");
    public static final Registry<MapCodec<? extends LootItemFunction>> LOOT_FUNCTION_TYPE = add("loot_function_type");
    public static final Registry<MapCodec<? extends LootItemCondition>> LOOT_CONDITION_TYPE = add("loot_condition_type");

    private BuiltInRegistries() { }

    private static <T> Registry<T> add(String name) {
        return add(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(name)));
    }

    public static <T> Registry<T> add(ResourceKey<Registry<T>> key) {
        return Registry.register(REGISTRY, key.location(), new Registry<>(key));
    }
}
