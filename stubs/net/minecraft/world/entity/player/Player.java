// Stand-in for Minecraft's Player: inventory-backed hands, abilities, messages, sounds and drops.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private @Nullable Component overlayMessage;

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    public boolean hasInfiniteMaterials() { return abilities.instabuild; }

    public boolean isSecondaryUseActive() { return isShiftKeyDown(); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.getSelectedSlot()) : inventory.getOffhand();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else inventory.setOffhand(stack);
    }

    public void displayClientMessage(Component message, boolean overlay) { overlayMessage = message; }

    public void sendOverlayMessage(Component message) { displayClientMessage(message, true); }

    /** The last message shown above the hotbar. */
    public @Nullable Component getOverlayMessage() { return overlayMessage; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playSound(this, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // Ignores throwRandomly and gives the item no motion or pickup delay, while Minecraft
        // throws the dropped item forward and delays its pickup.
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** Uses the held stack on an entity; an emptied stack leaves the hand. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Only the held item's interactLivingEntity runs here, and only for living targets.
        // Minecraft first offers the interaction to the entity itself.
        ItemStack stack = getItemInHand(hand);
        InteractionResult result = entity instanceof LivingEntity living
                ? stack.interactLivingEntity(this, living, hand) : InteractionResult.PASS;
        if (stack.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return result;
    }

    @Override
    public void tick() {
        super.tick();
        inventory.tick();
    }
}
