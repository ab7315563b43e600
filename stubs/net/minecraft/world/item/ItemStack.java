// Stand-in for Minecraft's ItemStack: an item, a count, damage and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final @Nullable Item item;
    private int count;
    /**
     * Damage is a plain field outside the components, so isSameItemSameComponents treats stacks
     * that differ only in damage as alike. In Minecraft, damage is a component and would tell them
     * apart.
     */
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    /**
     * Reads only the item's default, so no component can change the limit as Minecraft's max stack
     * size component can.
     */
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T value = get(type); return value != null ? value : fallback; }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, Objects.requireNonNull(value)); }

    public void remove(DataComponentType<?> type) { components.remove(type); }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    public int getDamageValue() { return damage; }

    /** Wears the item; at its durability it breaks. Creative players wear nothing. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // No enchantment reduces the wear and no break sound or event follows, unlike Minecraft.
        if (getItem().getMaxDamage() <= 0 || entity instanceof Player player && player.hasInfiniteMaterials()) return;
        damage += amount;
        if (damage >= getItem().getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().finishUsingItem(this, level, entity); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public void inventoryTick(Level level, Entity entity, @Nullable EquipmentSlot slot) {
        if (!isEmpty() && level instanceof ServerLevel server) getItem().inventoryTick(this, server, entity, slot);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
