// Stand-in for Minecraft's BlockBehaviour: block properties (accepted, not simulated) and the shape hook.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    /**
     * Properties are ignored, so no setting takes effect and a block built without setId is
     * accepted, unlike Minecraft, which throws then.
     */
    protected BlockBehaviour(Properties properties) { }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Block.box(0, 0, 0, 16, 16, 16);
    }

    public static class Properties {
        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { return this; }

        public Properties mapColor(MapColor color) { return this; }

        public Properties pushReaction(PushReaction reaction) { return this; }

        public Properties requiresCorrectToolForDrops() { return this; }

        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        public Properties sound(SoundType sound) { return this; }

        public Properties noOcclusion() { return this; }
    }
}
