// Stand-in for Minecraft's BlockEntity: data kept at a block, saved and loaded through value input and output.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    protected @Nullable Level level;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.isValid(state)) throw new IllegalStateException("Invalid block entity state " + state);
        this.type = type;
        this.worldPosition = pos;
    }

    public BlockEntityType<?> getType() { return type; }

    public BlockPos getBlockPos() { return worldPosition; }

    public void setLevel(Level level) { this.level = level; }

    /**
     * setChanged does nothing here, whereas Minecraft's marks the chunk as needing a save when the
     * entity has a level.
     */
    public void setChanged() { }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) { }

    protected void saveAdditional(ValueOutput output) { }

    protected void loadAdditional(ValueInput input) { }

    public final void saveWithoutMetadata(ValueOutput output) { saveAdditional(output); }

    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
