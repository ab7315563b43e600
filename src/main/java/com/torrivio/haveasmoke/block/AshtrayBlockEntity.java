package com.torrivio.haveasmoke.block;

import com.torrivio.haveasmoke.item.SmokeItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Stores extinguished cigarette butts and cigar stubs. The {@link AshtrayBlock#FILL}
 * blockstate mirrors the total so the tray visibly piles up.
 */
public class AshtrayBlockEntity extends BlockEntity {
    /**
     * These counts are uncapped; only the blockstate display is clamped.
     */
    private int butts;
    private int stubs;

    public AshtrayBlockEntity(BlockPos pos, BlockState state) {
        super(SmokeBlockEntities.ASHTRAY.get(), pos, state);
    }

    public int total() {
        return butts + stubs;
    }

    /** Adds leftovers; the caller mirrors fill onto the block state. */
    public void add(Item leftover, int count) {
        // Any item other than a cigar stub counts as a butt and is later returned as a cigarette
        // butt.
        if (leftover == SmokeItems.CIGAR_STUB.get()) {
            this.stubs += count;
        } else {
            this.butts += count;
        }
        // Marks the block entity for saving.
        this.setChanged();
    }

    /** Pops the stored leftovers back out as item drops and empties the tray. */
    public void spill(Level level, BlockPos pos) {
        spill(level, pos, SmokeItems.CIGARETTE_BUTT.get(), this.butts);
        spill(level, pos, SmokeItems.CIGAR_STUB.get(), this.stubs);
        this.butts = 0;
        this.stubs = 0;
    }

    // Breaking the tray drops the stored leftovers as items.
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // level is null when the entity is not in a world; then nothing drops.
        if (this.level != null) {
            spill(this.level, pos);
        }
    }

    private static void spill(Level level, BlockPos pos, Item item, int count) {
        // Drops are split into stacks of the item's max size. For example, 150 butts with a max of
        // 64 drop as 64, 64 and 22. A count of zero or less drops nothing.
        while (count > 0) {
            int stack = Math.min(count, item.getDefaultMaxStackSize());
            Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), new ItemStack(item, stack));
            count -= stack;
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // These keys must match the ones read in loadAdditional.
        output.putInt("butts", this.butts);
        output.putInt("stubs", this.stubs);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key reads as 0, so absent data loads as an empty tray.
        this.butts = input.getIntOr("butts", 0);
        this.stubs = input.getIntOr("stubs", 0);
    }
}
