package com.torrivio.haveasmoke.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The ashtray holds tobacco leftovers (butts, stubs) in its block entity.
 */
public class AshtrayBlock extends Block implements EntityBlock {
    /** Blockstate fill level 0..8 so the model can show how full the tray is. */
    public static final IntegerProperty FILL = IntegerProperty.create("fill", 0, 8);
    /**
     * Must equal FILL's maximum, or setValue would reject larger values. For example, a total of
     * 12 is shown as fill 8.
     */
    public static final int SHOWN = 8;

    /** Low tray bowl, 10x10 pixels wide and 3 pixels tall. */
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 3, 13);

    public AshtrayBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A newly placed tray starts empty.
        this.registerDefaultState(this.stateDefinition.any().setValue(FILL, 0));
    }

    /** Puts {@code count} leftovers in {@code pos}'s ashtray and syncs the fill level display. */
    public static void insert(Level level, BlockPos pos, BlockState state, Item leftover, int count) {
        // Nothing happens if there is no ashtray block entity at pos.
        if (!(level.getBlockEntity(pos) instanceof AshtrayBlockEntity tray)) {
            return;
        }
        tray.add(leftover, count);
        int shown = Math.min(tray.total(), SHOWN);
        // state must be the current state at pos. The block is rewritten only when the shown level
        // changes; UPDATE_ALL notifies neighbours and clients.
        if (state.getValue(FILL) != shown) {
            level.setBlock(pos, state.setValue(FILL, shown), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FILL);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AshtrayBlockEntity(pos, state);
    }
}
