package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.smoking.SmokeComponents;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A box of cigarettes: handled like a bundle, but only holds cigarettes, kept as a plain count
 * ({@link SmokeComponents#CIGARETTES}) up to {@link #CAPACITY}. Using the box takes one cigarette
 * out into the hand and moves the rest of the box to a free slot.
 */
public class CigaretteBoxItem extends Item {
    /**
     * Upper limit for the count: setCount clamps to it, and taking cigarettes in stops once the
     * box reaches it.
     */
    public static final int CAPACITY = 20;

    private static final int BAR_COLOUR = 0x66_66_FF;

    public CigaretteBoxItem(Properties properties) {
        super(properties);
    }

    public static int count(ItemStack box) {
        return SmokeComponents.CIGARETTES.getOrDefault(box, 0);
    }

    /**
     * Zero or less removes the component entirely, so an emptied box carries no count, the same as
     * a new box, and count() reads it as 0.
     */
    private static void setCount(ItemStack box, int count) {
        if (count <= 0) {
            SmokeComponents.CIGARETTES.remove(box);
        } else {
            SmokeComponents.CIGARETTES.set(box, Math.min(count, CAPACITY));
        }
    }

    public static ItemStack withCount(int count) {
        var box = new ItemStack(SmokeItems.CIGARETTE_BOX.get());
        setCount(box, count);
        return box;
    }

    private static boolean isCigarette(ItemStack stack) {
        return stack.is(SmokeItems.CIGARETTE.get());
    }

    // using the box hands a cigarette out of it
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        var box = player.getItemInHand(hand);
        int count = count(box);
        if (count == 0) return UseResults.pass(box);

        // The free slot is checked on both sides before anything changes, so the client and server
        // reach the same result.
        int slot = player.getInventory().getFreeSlot();
        if (slot < 0) {
            if (!level.isClientSide()) player.sendOverlayMessage(Component.translatable("have_a_smoke_mod.message.no_room"));
            return UseResults.fail(box);
        }
        play(player, SoundEvents.BUNDLE_REMOVE_ONE);
        // The client only plays the sound and reports success; the stacks are changed on the
        // server alone.
        if (level.isClientSide()) return UseResults.success(box);

        // The copy keeps the box's other components. The returned cigarette replaces the box in
        // the hand.
        var rest = box.copy();
        setCount(rest, count - 1);
        player.getInventory().setItem(slot, rest); // the rest of the box moves to the free slot, the cigarette takes its place in hand
        return UseResults.success(new ItemStack(SmokeItems.CIGARETTE.get()));
    }

    // right-clicking the carried box onto a slot: an empty slot gets one cigarette, cigarettes there are taken in
    @Override
    public boolean overrideStackedOnOther(ItemStack box, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY) return false;
        var other = slot.getItem();
        int count = count(box);
        if (other.isEmpty()) {
            if (count > 0 && slot.mayPlace(new ItemStack(SmokeItems.CIGARETTE.get()))) {
                slot.safeInsert(new ItemStack(SmokeItems.CIGARETTE.get()));
                setCount(box, count - 1);
                play(player, SoundEvents.BUNDLE_REMOVE_ONE);
            }
            return true;
        }
        if (isCigarette(other)) {
            // At most the room left is taken, so a full box takes nothing and the cigarettes stay
            // in the slot. The click is still consumed.
            var taken = slot.safeTake(other.getCount(), CAPACITY - count, player);
            if (!taken.isEmpty()) {
                setCount(box, count + taken.getCount());
                play(player, SoundEvents.BUNDLE_INSERT);
            }
            return true;
        }
        return false; // other items behave like any ordinary item
    }

    // right-clicking the box in a slot: an empty cursor takes one cigarette out, carried cigarettes go in
    @Override
    public boolean overrideOtherStackedOnMe(ItemStack box, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action != ClickAction.SECONDARY || !slot.allowModification(player)) return false;
        int count = count(box);
        if (other.isEmpty()) {
            if (count > 0) {
                access.set(new ItemStack(SmokeItems.CIGARETTE.get())); // one cigarette out, onto the cursor
                setCount(box, count - 1);
                play(player, SoundEvents.BUNDLE_REMOVE_ONE);
            }
            return true;
        }
        if (isCigarette(other)) {
            // For example, 15 in the box and 8 carried: 5 go in and 3 stay on the cursor.
            int taken = Math.min(CAPACITY - count, other.getCount());
            if (taken > 0) {
                other.shrink(taken);
                setCount(box, count + taken);
                play(player, SoundEvents.BUNDLE_INSERT);
            }
            return true;
        }
        return false;
    }

    @Override
    public void appendHoverText(ItemStack box, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> components, TooltipFlag flag) {
        components.accept(countLine(box));
    }

    private static Component countLine(ItemStack box) {
        return Component.translatable("have_a_smoke_mod.tooltip.cigarettes", count(box), CAPACITY).withStyle(ChatFormatting.GRAY);
    }

    // the bar shows how full the box is; hidden when empty
    @Override
    public boolean isBarVisible(ItemStack box) {
        return count(box) > 0;
    }

    @Override
    public int getBarWidth(ItemStack box) {
        // Integer division: 1 cigarette gives 1 + 12/20 = 1, 10 give 7, and 20 give 13. The min
        // keeps the width within 13.
        return Math.min(1 + 12 * count(box) / CAPACITY, 13);
    }

    @Override
    public int getBarColor(ItemStack box) {
        return BAR_COLOUR;
    }

    private static void play(Player player, SoundEvent sound) {
        // Pitch varies between 0.8 and 1.2.
        player.playSound(sound, 0.8f, 0.8f + player.level().getRandom().nextFloat() * 0.4f);
    }
}
