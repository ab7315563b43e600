package com.torrivio.haveasmoke.client;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.item.CigaretteBoxItem;
import com.torrivio.haveasmoke.item.SmokeItems;

import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_811;

/**
 * Client-only: in the GUI context, swaps the mod's items for a flat icon model
 * ({@code item/X_icon}). A cigarette box with stock is swapped for its open
 * model in every context. The swap itself happens in the {@code ItemRenderer}
 * mixin.
 */
public final class ItemIcons {

    /** Item paths that carry an icon model (item/X -> item/X_icon). */
    private static final Set<String> ITEMS = Set.of(
            "cigarette", "lit_cigarette", "cigarette_butt", "cigarette_box",
            "cigar", "lit_cigar", "smoked_cigar", "cigar_stub",
            "lighter", "empty_lighter", "matchbox");

    /** A cigarette box with stock shows its open form. */
    private static final class_2960 OPEN_BOX = HaveASmoke.id("item/cigarette_box_open");
    private static final class_2960 OPEN_BOX_ICON = HaveASmoke.id("item/cigarette_box_open_icon");

    /**
     * Until setLookup runs, every lookup yields null, so baked() returns null and no item is
     * swapped.
     */
    private static Function<class_2960, class_1087> lookup = id -> null;

    private ItemIcons() {
    }

    /** The extra item models the swap resolves, for the models-to-load list. */
    public static List<class_2960> models() {
        // Eleven icon models plus the two open-box models, thirteen in all.
        return Stream.concat(
                ITEMS.stream().map(ItemIcons::iconModel),
                Stream.of(OPEN_BOX, OPEN_BOX_ICON)).toList();
    }

    public static void setLookup(Function<class_2960, class_1087> modelLookup) {
        lookup = modelLookup;
    }

    /**
     * The model to swap in for the given display context, or null to leave
     * the model as-is (non-mod item, or a variant with no baked icon).
     */
    public static class_1087 swapFor(class_1799 stack, class_811 context) {
        boolean gui = context == class_811.field_4317;
        // Checked before the GUI test so a stocked box is swapped in every context; the GUI gets
        // the open icon, other contexts the open model.
        if (stack.method_31574(SmokeItems.CIGARETTE_BOX.get()) && CigaretteBoxItem.count(stack) > 0) {
            return baked(gui ? OPEN_BOX_ICON : OPEN_BOX);
        }
        if (!gui) {
            // Outside the GUI only the open box is swapped.
            return null;
        }
        // Only items in the have_a_smoke_mod namespace whose path is listed get an icon.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id.method_12836().equals(HaveASmoke.MOD_ID) && ITEMS.contains(id.method_12832())) {
            return baked(iconModel(id.method_12832()));
        }
        return null;
    }

    /** Null for missing-model fallbacks, so those swaps no-op. */
    private static class_1087 baked(class_2960 model) {
        class_1087 baked = lookup.apply(model);
        // A model that failed to load resolves to the shared missing model; returning null keeps
        // the original instead.
        return baked == class_310.method_1551().method_1554().method_4744() ? null : baked;
    }

    private static class_2960 iconModel(String item) {
        // For example, "lighter" becomes item/lighter_icon in the mod's namespace.
        return HaveASmoke.id("item/" + item + "_icon");
    }
}
