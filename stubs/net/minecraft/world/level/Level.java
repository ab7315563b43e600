// Stand-in for Minecraft's Level: blocks, block entities, entities and game time, recording sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    private final boolean clientSide;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Every sound played here, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    /** Every particle spawned or sent here, in order. */
    public final List<Emitted> particles = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public long getGameTime() { return gameTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public RandomSource getRandom() { return random; }

    /** One game tick: time moves on and every entity ticks. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) { if (!entity.isRemoved()) entity.tick(); }
        entities.removeIf(Entity::isRemoved);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /** Sets a block; a new block replaces the old one's block entity, which is told before it goes. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, no neighbour updates happen, and it returns true even for an
        // unchanged state, where Minecraft returns false.
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            BlockEntity gone = blockEntities.remove(pos);
            if (gone != null) gone.preRemoveSideEffects(pos, old);
            BlockEntity made = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos, state) : null;
            if (made != null) {
                made.setLevel(this);
                blockEntities.put(pos, made);
            }
        }
        return true;
    }

    /**
     * Ignores dropBlock: there are no drops, break particles or sound, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public List<Entity> getEntities() { return entities; }

    public List<? extends Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        // Recorded on either side, while Minecraft's server level does nothing with these calls.
        particles.add(new Emitted(type, x, y, z, 1, null));
    }

    public void addAlwaysVisibleParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        addParticle(type, x, y, z, xd, yd, zd);
    }

    /** Steps along the ray; the first block that is not air (fluids only when asked for) is hit. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 step = context.getTo().subtract(from);
        int steps = (int) Math.ceil(step.length() / 0.01);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.add(step.scale((double) i / Math.max(steps, 1)));
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            BlockState state = getBlockState(pos);
            boolean fluid = state.is(Blocks.LAVA);
            // Each non-air block counts as a full cube whatever the Block mode, and only lava
            // counts as fluid. Minecraft traces the real collider or outline shapes and treats
            // water as fluid too.
            if (!state.is(Blocks.AIR) && (!fluid || context.fluid() != ClipContext.Fluid.NONE)) {
                return new BlockHitResult(at, pos, false);
            }
        }
        return new BlockHitResult(context.getTo(), BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z), true);
    }

    /** A particle spawned at a point; {@code to} is the one player it was sent to, or null for all. */
    public record Emitted(ParticleOptions type, double x, double y, double z, int count, @Nullable ServerPlayer to) { }
}
