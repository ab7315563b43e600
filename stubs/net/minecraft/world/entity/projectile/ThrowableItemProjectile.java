// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item that flies with gravity until it hits a block.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
    private @Nullable ItemStack item;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        this.item = item.copy();
    }

    protected abstract Item getDefaultItem();

    @Override
    public ItemStack getItem() { return item != null ? item : new ItemStack(getDefaultItem()); }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float pitch = (xRot + roll) * Mth.DEG_TO_RAD;
        float yaw = yRot * Mth.DEG_TO_RAD;
        // Ignores inaccuracy and the shooter's own motion, and applies roll to every component.
        // Minecraft adds random spread, adds the shooter's movement, and uses roll only in the
        // vertical part.
        setDeltaMovement(new Vec3(-Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch)).scale(velocity));
    }

    /** Moves along its motion; the first block in the way is hit. Gravity 0.03 and drag 0.99 a tick. */
    @Override
    public void tick() {
        super.tick();
        Vec3 to = position().add(getDeltaMovement());
        // Only blocks are traced here; entities in the path are never hit, unlike Minecraft's
        // projectiles.
        BlockHitResult hit = level().clip(new ClipContext(position(), to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() == HitResult.Type.BLOCK) {
            setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
            onHit(hit);
            return;
        }
        setPos(to.x, to.y, to.z);
        setDeltaMovement(getDeltaMovement().scale(0.99).add(0, -0.03, 0));
    }

    protected void onHit(HitResult result) { }
}
