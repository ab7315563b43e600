/*
 * Registers the mod's creative tab through the platform registry service and builds it lazily. Its
 * contents follow the registration order kept in SmokeItems, so each item registered there shows
 * up here. Calling the empty init loads the class, which runs the static registration.
 */
package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.platform.Services;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

public final class SmokeCreativeTab {
	public static final Supplier<CreativeModeTab> TAB = Services.REGISTRY.register(BuiltInRegistries.CREATIVE_MODE_TAB,
			"main", () -> setUp(Services.REGISTRY.creativeTabBuilder()).build());

	private SmokeCreativeTab() {
	}

	public static void init() {
	}

	private static CreativeModeTab.Builder setUp(CreativeModeTab.Builder builder) {
		return builder
				.title(Component.translatable("itemGroup.have_a_smoke_mod"))
				.icon(() -> CigaretteBoxItem.withCount(CigaretteBoxItem.CAPACITY))
				.displayItems((parameters, output) -> SmokeItems.all().forEach(item -> {
					output.accept(item.get());
					// The cigarette box is listed twice: once empty, as the plain item, and once
					// filled to capacity, right after it.
					if (item == SmokeItems.CIGARETTE_BOX) output.accept(CigaretteBoxItem.withCount(CigaretteBoxItem.CAPACITY));
				}));
	}
}
