// Stand-in for Minecraft's EntityType: how to make an entity of a kind.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>(null, 1.62F);
    /**
     * No factory here, so create gives null; Minecraft's item type builds an ItemEntity.
     */
    public static final EntityType<Entity> ITEM = new EntityType<>(null, 0.2125F);
    private final @Nullable EntityFactory<T> factory;
    private final float eyeHeight;

    private EntityType(@Nullable EntityFactory<T> factory, float eyeHeight) {
        this.factory = factory;
        this.eyeHeight = eyeHeight;
    }

    public @Nullable T create(Level level) { return factory == null ? null : factory.create(this, level); }

    public float getEyeHeight() { return eyeHeight; }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float height;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        /**
         * Width is dropped; only height is kept, for eye height.
         */
        public Builder<T> sized(float width, float height) { this.height = height; return this; }

        public Builder<T> clientTrackingRange(int chunks) { return this; }

        public Builder<T> updateInterval(int ticks) { return this; }

        public Builder<T> noSave() { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(factory, height * 0.85F); }
    }
}
