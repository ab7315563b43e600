// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

/**
 * Only LIT exists here.
 */
public final class BlockStateProperties {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");

    private BlockStateProperties() { }
}
