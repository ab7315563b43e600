/*
 * Defines one criterion trigger type, registered as "smoke". Game code fires it with an action, a
 * detail string and an amount. Only server players reach the trigger, and each listening instance
 * decides through `matches` whether it is met. Instances are decoded from advancement data with
 * `action` required and `player`, `detail` and `at_least` optional.
 */
package com.torrivio.haveasmoke.advancement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.torrivio.haveasmoke.platform.Services;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.advancements.triggers.SimpleCriterionTrigger;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Advancement trigger fired when a player performs a smoking action, optionally matched on
 * a detail string and a minimum total.
 */
public final class SmokeTrigger extends SimpleCriterionTrigger<SmokeTrigger.Instance> {
    /**
     * The registry hands back a supplier, and `get` is called only when firing, once registration
     * has resolved it.
     */
    public static final Supplier<SmokeTrigger> SMOKE =
            Services.REGISTRY.register(BuiltInRegistries.TRIGGER_TYPES, "smoke", SmokeTrigger::new);

    public static void init() {
    }

    public enum Action implements StringRepresentable {
        PUFF, LIGHT, SMOKED, STUB_OUT, GIVE, LIGHT_OTHER, PASS, FLICK, FOUND;

        public static final Codec<Action> CODEC = StringRepresentable.fromEnum(Action::values);

        @Override public String getSerializedName() {
            // Serialized names are lower case, so data writes "stub_out" or "light_other".
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    public static void fire(LivingEntity entity, Action action, String detail, int amount) {
        // Entities that are not server players are ignored.
        if (entity instanceof ServerPlayer player) {
            SMOKE.get().trigger(player, instance -> instance.matches(action, detail, amount));
        }
    }

    public static void fire(LivingEntity entity, Action action, String detail) {
        // A total of 0 still passes instances without `at_least`, but fails any whose `at_least`
        // is above zero.
        fire(entity, action, detail, 0);
    }

    @Override
    public Codec<Instance> codec() {
        return Instance.CODEC;
    }

    public record Instance(Optional<Holder<LootItemCondition>> player, Action action,
                           Optional<String> detail, Optional<Integer> atLeast) implements SimpleInstance {
        public static final Codec<Instance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                LootItemCondition.CODEC.optionalFieldOf("player").forGetter(Instance::player),
                Action.CODEC.fieldOf("action").forGetter(Instance::action),
                Codec.STRING.optionalFieldOf("detail").forGetter(Instance::detail),
                Codec.INT.optionalFieldOf("at_least").forGetter(Instance::atLeast)
        ).apply(instance, Instance::new));

        boolean matches(Action action, String detail, int total) {
            // An absent optional field matches anything. For example, action PUFF with `at_least`
            // 5 matches `fire(player, PUFF, "x", 7)` but not an amount of 3, whatever the detail.
            return this.action == action
                    && this.detail.map(detail::equals).orElse(true)
                    && this.atLeast.map(min -> total >= min).orElse(true);
        }
    }
}
