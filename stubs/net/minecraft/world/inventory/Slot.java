// Stand-in for Minecraft's Slot: one container slot in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() { return container.getItem(slot); }

    public void set(ItemStack stack) { container.setItem(slot, stack); }

    public boolean mayPlace(ItemStack stack) { return true; }

    public boolean allowModification(Player player) { return true; }

    /** Puts as much of the stack in as fits; returns what is left. */
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.isEmpty() || !mayPlace(stack)) return stack;
        ItemStack held = getItem();
        if (held.isEmpty()) { set(stack.split(stack.getMaxStackSize())); } else if (ItemStack.isSameItemSameComponents(held, stack)) {
            int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
            held.grow(moved);
            stack.shrink(moved);
        }
        return stack;
    }

    /** Takes up to min(count, decrement) items out of the slot. */
    public ItemStack safeTake(int count, int decrement, Player player) {
        ItemStack taken = getItem().split(Math.min(count, decrement));
        if (getItem().isEmpty()) set(ItemStack.EMPTY);
        return taken;
    }
}
