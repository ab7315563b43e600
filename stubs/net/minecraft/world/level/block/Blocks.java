// Stand-in for Minecraft's Blocks: the vanilla blocks the mod looks at.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block FIRE = register("fire", new Block(BlockBehaviour.Properties.of()));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(BlockBehaviour.Properties.of()));
    public static final Block LAVA = register("lava", new Block(BlockBehaviour.Properties.of()));
    public static final Block CAMPFIRE = register("campfire", campfire());
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", campfire());

    private Blocks() { }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }

    /** A block with a lit property, lit when placed. */
    private static Block campfire() {
        // The campfire here has only the lit property, unlike Minecraft's, whose campfires also
        // carry facing, signal fire and waterlogged properties.
        return new Block(BlockBehaviour.Properties.of()) {
            @Override
            protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                builder.add(BlockStateProperties.LIT);
            }
        };
    }
}
