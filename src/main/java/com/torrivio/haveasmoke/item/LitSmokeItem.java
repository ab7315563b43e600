package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.advancement.SmokeTrigger;
import com.torrivio.haveasmoke.block.AshtrayBlock;
import com.torrivio.haveasmoke.smoking.LitState;
import com.torrivio.haveasmoke.smoking.Sharing;
import com.torrivio.haveasmoke.smoking.SmokeClock;
import com.torrivio.haveasmoke.smoking.SmokeComponents;
import com.torrivio.haveasmoke.smoking.SmokeKind;
import com.torrivio.haveasmoke.smoking.Smoking;
import com.torrivio.haveasmoke.sound.SmokeSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A lit smoke. Use it to take a puff lasting {@link #PUFF_TICKS} ticks; sneak-use puts it out.
 * Used on an ashtray, it is stubbed out there. It burns down while in a player's inventory.
 */
public class LitSmokeItem extends Item {
	static final int BAR_COLOUR = 0xFF_7A_2A;

	/**
	 * This is also the use duration, so finishUsingItem runs once this many ticks have passed.
	 */
	public static final int PUFF_TICKS = 30;
	/**
	 * Burnout is checked only on game ticks divisible by this, so a spent smoke can linger up to 9
	 * ticks.
	 */
	private static final int BURN_CHECK_INTERVAL = 10;

	private final SmokeKind kind;

	public LitSmokeItem(SmokeKind kind, Properties properties) {
		super(properties);
		this.kind = kind;
	}

	public SmokeKind kind() {
		return kind;
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		var stack = player.getItemInHand(hand);
		// Only the server puts it out; the client returns the stack unchanged.
		if (player.isSecondaryUseActive()) { // sneaking puts it out
			return UseResults.sidedSuccess(
					level.isClientSide() ? stack : Smoking.putOut(stack, kind, player), level.isClientSide());
		}
		player.startUsingItem(hand);
		if (!level.isClientSide()) Smoking.play(level, player, SmokeSounds.DRAG.get(), 1f, 0.9f + level.getRandom().nextFloat() * 0.2f);
		return UseResults.consume(stack);
	}

	// hand it to another entity (see Sharing)
	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return player.isSecondaryUseActive() ? InteractionResult.PASS // no sharing while sneaking
				: Sharing.handOver(stack, player, target, SmokeTrigger.Action.PASS, kind);
	}

	@Override // stub it out in an ashtray
	public InteractionResult useOn(UseOnContext context) {
		var level = context.getLevel();
		var pos = context.getClickedPos();
		var state = level.getBlockState(pos);
		if (!(state.getBlock() instanceof AshtrayBlock)) return InteractionResult.PASS;
		if (level instanceof ServerLevel server) {
			AshtrayBlock.insert(level, pos, state, kind.leftover(), 1);
			level.playSound(null, pos, SmokeSounds.EXTINGUISH.get(), SoundSource.BLOCKS, 0.8f, 1f);
			server.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5, 3, 0.05, 0.02, 0.05, 0.01);
			// One smoke is used per stub-out, even from a larger stack.
			context.getItemInHand().shrink(1);
			SmokeTrigger.fire(context.getPlayer(), SmokeTrigger.Action.STUB_OUT, kind.id());
		}
		return UseResults.sidedSuccess(level.isClientSide());
	}

	@Override // one puff
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return PUFF_TICKS;
	}

	@Override // no use animation
	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.NONE;
	}

	@Override // the puff lands on the server
	public ItemStack finishUsingItem(ItemStack smoke, Level level, LivingEntity entity) {
		return level.isClientSide() ? smoke : Smoking.puff(smoke, kind, entity);
	}

	// it burns down while in a player's inventory
	@Override
	public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
		burn(stack, level, entity);
	}

	private void burn(ItemStack stack, Level level, Entity entity) {
		// Only players burn it down; held by anything else, it gets no LIT state here.
		if (!(entity instanceof Player player)) return;

		long now = level.getGameTime();
		// The first tick only stamps the lighting time, and the burn check starts on later ticks.
		if (!SmokeComponents.LIT.has(stack)) {
			SmokeComponents.LIT.set(stack, new LitState(0f, now, 0)); // first sight of a fresh smoke
		} else if (now % BURN_CHECK_INTERVAL == 0 &&
				Smoking.burnt(stack, kind, now) >= 1f) {
			replace(player, stack, Smoking.burnOut(kind, player));
		}
	}

	/** Swap one exact stack instance for what it leaves once burnt out. */
	private static void replace(Player player, ItemStack stack, ItemStack replacement) {
		// Matching is by identity, not equality. Using is stopped first so the puff does not keep
		// running on the replaced stack.
		if (player.getUseItem() == stack) player.stopUsingItem();
		for (var hand : InteractionHand.values()) {
			if (player.getItemInHand(hand) == stack) { player.setItemInHand(hand, replacement); return; }
		}
		// The hands are searched first, then the main inventory. If the stack is in neither,
		// nothing is replaced.
		var items = player.getInventory().getNonEquipmentItems();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == stack) { items.set(i, replacement); return; }
		}
	}

	// the bar shows how much is left to burn
	@Override
	public boolean isBarVisible(ItemStack stack) {
		return true;
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// This uses the client clock, so the bar goes from 13 when unburnt down to 0 when fully
		// burnt.
		return Math.round(13f * (1f - Smoking.burnt(stack, kind, SmokeClock.client())));
	}

	@Override
	public int getBarColor(ItemStack stack) {
		return BAR_COLOUR;
	}
}
