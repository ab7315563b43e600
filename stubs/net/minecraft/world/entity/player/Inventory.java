// Stand-in for Minecraft's Inventory: 36 slots (the selected one is the main hand) and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    private final Player player;
    private ItemStack offhand = ItemStack.EMPTY;
    private int selected;

    public Inventory(Player player) { this.player = player; }

    public NonNullList<ItemStack> getNonEquipmentItems() { return items; }

    @Override
    public ItemStack getItem(int slot) { return items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    public int getSelectedSlot() { return selected; }

    public ItemStack getOffhand() { return offhand; }

    public void setOffhand(ItemStack stack) { offhand = stack; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) { if (items.get(i).isEmpty()) return i; }
        return -1;
    }

    /** Merges into matching stacks, then free slots; true when all of it went in (the stack keeps any rest). */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack held = items.get(i);
            if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        int free = getFreeSlot();
        if (!stack.isEmpty() && free >= 0) {
            items.set(free, stack.copy());
            stack.setCount(0);
        }
        return stack.isEmpty();
    }

    /** Ticks every stack; the selected one as the main hand. */
    public void tick() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : null);
        }
        offhand.inventoryTick(player.level(), player, EquipmentSlot.OFFHAND);
    }
}
