/*
 * A thrown entity that carries an item stack and, when it hits anything, drops that stack where it
 * is and removes itself. The type-only constructor serves creation from the registered entity
 * type. The owner constructor sets the thrower and the carried stack.
 */
package com.torrivio.haveasmoke.entity;

import com.torrivio.haveasmoke.item.SmokeItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/** A flicked smoke in flight. Wherever it lands, it drops its item there. */
public class FlickedSmoke extends ThrowableItemProjectile {
    public FlickedSmoke(EntityType<? extends FlickedSmoke> type, Level level) {
        super(type, level);
    }

    public FlickedSmoke(Level level, LivingEntity owner, ItemStack item) {
        super(SmokeEntities.FLICKED_SMOKE.get(), owner, level, item);
    }

    @Override
    protected Item getDefaultItem() {
        return SmokeItems.CIGARETTE_BUTT.get();
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        // The drop and the discard run only on the server. The pattern binding also supplies the
        // ServerLevel that spawnAtLocation takes.
        if (level() instanceof ServerLevel server) {
            spawnAtLocation(server, getItem());
            discard();
        }
    }
}
