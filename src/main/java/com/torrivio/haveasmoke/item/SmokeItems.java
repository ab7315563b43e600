/*
 * Registers every item of the mod through the platform registry service, each with an id taken
 * from its name and a stack limit. The item and block helpers both pass their supplier to add,
 * which records it in ALL in declaration order. The creative tab reads that list back through all.
 * Static fields initialise top to bottom, then the static block adds one item per dyed ashtray
 * block, so those come last.
 */
package com.torrivio.haveasmoke.item;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.block.SmokeBlocks;
import com.torrivio.haveasmoke.platform.Services;
import com.torrivio.haveasmoke.smoking.SmokeKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class SmokeItems {
	/**
	 * Only add writes to this list, and it runs only during class initialisation. Its order is the
	 * creative tab's order.
	 */
	private static final List<Supplier<? extends Item>> ALL = new ArrayList<>();

	public static final Supplier<UnlitSmokeItem> CIGARETTE = item("cigarette",
			props -> new UnlitSmokeItem(SmokeKind.CIGARETTE, props), 16);
	public static final Supplier<LitSmokeItem> LIT_CIGARETTE = item("lit_cigarette",
			props -> new LitSmokeItem(SmokeKind.CIGARETTE, props), 1);
	public static final Supplier<LeftoverItem> CIGARETTE_BUTT = item("cigarette_butt", LeftoverItem::new, 64);
	public static final Supplier<CigaretteBoxItem> CIGARETTE_BOX = item("cigarette_box", CigaretteBoxItem::new, 1);

	public static final Supplier<UnlitSmokeItem> CIGAR = item("cigar",
			props -> new UnlitSmokeItem(SmokeKind.CIGAR, props), 8);
	public static final Supplier<LitSmokeItem> LIT_CIGAR = item("lit_cigar",
			props -> new LitSmokeItem(SmokeKind.CIGAR, props), 1);
	/**
	 * A part-smoked cigar is an unlit cigar-kind smoke, kept as its own item with a stack limit of
	 * one.
	 */
	public static final Supplier<UnlitSmokeItem> SMOKED_CIGAR = item("smoked_cigar",
			props -> new UnlitSmokeItem(SmokeKind.CIGAR, props), 1);
	public static final Supplier<LeftoverItem> CIGAR_STUB = item("cigar_stub", LeftoverItem::new, 64);

	public static final Supplier<FireToolItem> LIGHTER = item("lighter",
			props -> new FireToolItem(FireToolItem.Kind.LIGHTER, props), 1);
	public static final Supplier<Item> EMPTY_LIGHTER = item("empty_lighter", Item::new, 1); // what a lighter becomes once its fuel runs out
	public static final Supplier<FireToolItem> MATCHBOX = item("matchbox",
			props -> new FireToolItem(FireToolItem.Kind.MATCHBOX, props), 1);

	public static final Supplier<BlockItem> ASHTRAY = block("ashtray", SmokeBlocks.ASHTRAY, 64);

	static {
		// Each name is the colour name plus _ashtray. These suppliers are not kept in fields; add
		// only records them in ALL.
		SmokeBlocks.dyedAshtrays()
				.forEach((colour, block) -> block(colour.getName() + "_ashtray", block, 64));
	}

	private SmokeItems() {
	}

	/**
	 * Empty; calling it loads the class and so runs every registration above.
	 */
	public static void init() {
	}

	/**
	 * A read-only view: callers can't change it, but it still reflects the backing list.
	 */
	public static List<Supplier<? extends Item>> all() {
		return Collections.unmodifiableList(ALL);
	}

	/**
	 * useBlockDescriptionPrefix makes the item take its translation key from its block.
	 */
	private static Supplier<BlockItem> block(String name, Supplier<? extends Block> block, int maxStack) {
		return add(Services.REGISTRY.register(BuiltInRegistries.ITEM, name,
				() -> new BlockItem(block.get(), properties(name, maxStack).useBlockDescriptionPrefix())));
	}

	private static <T extends Item> Supplier<T> item(String name, Function<Item.Properties, T> factory, int maxStack) {
		return add(Services.REGISTRY.register(BuiltInRegistries.ITEM, name,
				() -> factory.apply(properties(name, maxStack))));
	}

	/**
	 * The id set here comes from the same name the item is registered under, so the two match.
	 */
	private static Item.Properties properties(String name, int maxStack) {
		return new Item.Properties()
				.setId(ResourceKey.create(Registries.ITEM, HaveASmoke.id(name)))
				.stacksTo(maxStack);
	}

	private static <T extends Item> Supplier<T> add(Supplier<T> item) {
		ALL.add(item);
		return item;
	}
}
