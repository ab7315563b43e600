/*
 * Builds a YACL settings screen over the mod's shared smoking settings, in four groups: smoking,
 * buffs, loot and tools. create decides once whether the player may edit, picks the settings
 * object to bind, and passes that choice to every option helper, so each option reads and writes
 * that object's fields directly. The group, bool, slider and field helpers only assemble YACL
 * builders, and describe supplies each option's tooltip plus, when locked, an extra note. Saving
 * writes the local file only in the editable case.
 */
package com.torrivio.haveasmoke.client;

import com.torrivio.haveasmoke.config.SmokeConfig;
import com.torrivio.haveasmoke.config.SmokeSettings;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the server-configuration screen through YACL.
 *
 * Options are editable when not connected or when hosting the integrated server; otherwise
 * they are shown read-only with a note saying they are a server setting.
 */
public final class SmokeConfigScreen {

    /**
     * Prefix for every translation key; an option keyed cigarPuffs uses this plus "cigarPuffs" for
     * its label and this plus "cigarPuffs.tooltip" for its description.
     */
    private static final String KEY = "have_a_smoke_mod.configuration.";

    private SmokeConfigScreen() {
    }

    public static Screen create(Screen parent) {
        Minecraft mc = Minecraft.getInstance();
        // True with no server connection, such as on the title screen, or when this client hosts
        // the integrated server; a remote server's values are shown but locked.
        boolean editable = mc.getConnection() == null || mc.hasSingleplayerServer();

        // Options bind straight to this object's fields through the get/set lambdas below: the
        // local file when editable, otherwise the settings that apply, the server's synced copy.
        SmokeSettings s = editable ? SmokeConfig.local() : SmokeConfig.get();
        // A fresh instance read only for its field defaults, which become each option's reset
        // value through binding.
        SmokeSettings d = new SmokeSettings();

        // Each option gets both the default from d and live get/set lambdas on s, so edits change
        // s immediately rather than a copy.
        ConfigCategory.Builder category = ConfigCategory.createBuilder()
                .name(Component.translatable(KEY + "server"))
                .tooltip(Component.translatable(KEY + (editable ? "server.tooltip" : "remote.tooltip")))
                .group(group("smoking",
                        slider("cigarettePuffs", editable, d.cigarettePuffs, 1, 64, () -> s.cigarettePuffs, v -> s.cigarettePuffs = v),
                        field("cigaretteBurnSeconds", editable, d.cigaretteBurnSeconds, 5, 3600, () -> s.cigaretteBurnSeconds, v -> s.cigaretteBurnSeconds = v),
                        slider("cigarPuffs", editable, d.cigarPuffs, 1, 256, () -> s.cigarPuffs, v -> s.cigarPuffs = v),
                        field("cigarBurnSeconds", editable, d.cigarBurnSeconds, 5, 7200, () -> s.cigarBurnSeconds, v -> s.cigarBurnSeconds = v)))
                .group(group("buffs",
                        bool("buffsEnabled", editable, d.buffsEnabled, () -> s.buffsEnabled, v -> s.buffsEnabled = v),
                        slider("cigaretteBuffSeconds", editable, d.cigaretteBuffSeconds, 1, 600, () -> s.cigaretteBuffSeconds, v -> s.cigaretteBuffSeconds = v),
                        slider("cigarBuffSeconds", editable, d.cigarBuffSeconds, 1, 600, () -> s.cigarBuffSeconds, v -> s.cigarBuffSeconds = v),
                        field("maxBuffSeconds", editable, d.maxBuffSeconds, 1, 3600, () -> s.maxBuffSeconds, v -> s.maxBuffSeconds = v)))
                .group(group("loot",
                        bool("lootEnabled", editable, d.lootEnabled, () -> s.lootEnabled, v -> s.lootEnabled = v)))
                .group(group("tools",
                        field("lighterFuel", editable, d.lighterFuel, 1, 4096, () -> s.lighterFuel, v -> s.lighterFuel = v),
                        slider("matchboxStrikes", editable, d.matchboxStrikes, 1, 256, () -> s.matchboxStrikes, v -> s.matchboxStrikes = v)));

        YetAnotherConfigLib yacl = YetAnotherConfigLib.createBuilder()
                .title(Component.translatable(KEY + "title"))
                .category(category.build())
                .save(() -> {
                    // Locked screens never write, since their bound object is the server's synced
                    // copy rather than the local file.
                    if (editable) {
                        // When editable only because there is no connection, no integrated server
                        // is running and this argument is null.
                        SmokeConfig.save(mc.getSingleplayerServer());
                    }
                })
                .build();
        // parent is the screen shown again when this one closes.
        return yacl.generateScreen(parent);
    }

    /**
     * Adds the given options in argument order under a titled group whose description uses the
     * group key plus ".tooltip".
     */
    private static OptionGroup group(String key, Option<?>... options) {
        OptionGroup.Builder group = OptionGroup.createBuilder()
                .name(Component.translatable(KEY + key))
                .description(OptionDescription.of(Component.translatable(KEY + key + ".tooltip")));
        for (Option<?> option : options) {
            group.option(option);
        }
        return group.build();
    }

    /**
     * Editable options show only their tooltip; locked ones append a blank line and a gold note
     * keyed remote.note.
     */
    private static OptionDescription describe(String key, boolean editable) {
        Component text = Component.translatable(KEY + key + ".tooltip");
        if (editable) {
            return OptionDescription.of(text);
        }
        return OptionDescription.of(text, Component.empty(),
                Component.translatable(KEY + "remote.note").withStyle(ChatFormatting.GOLD));
    }

    /**
     * A tick-box option; available(editable) greys it out when locked, while get still shows the
     * current value.
     */
    private static Option<Boolean> bool(String key, boolean editable, boolean fallback,
                                        Supplier<Boolean> get, Consumer<Boolean> set) {
        return Option.<Boolean>createBuilder()
                .name(Component.translatable(KEY + key))
                .description(describe(key, editable))
                .binding(fallback, get, set)
                .available(editable)
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    /**
     * An integer slider limited to min..max in steps of 1; for example cigarettePuffs moves across
     * 1 to 64.
     */
    private static Option<Integer> slider(String key, boolean editable, int fallback,
                                          int min, int max, Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(Component.translatable(KEY + key))
                .description(describe(key, editable))
                .binding(fallback, get, set)
                .available(editable)
                .controller(option -> IntegerSliderControllerBuilder.create(option).range(min, max).step(1))
                .build();
    }

    /**
     * A typed integer field limited to min..max, used for the wider ranges such as lighterFuel at
     * 1 to 4096 and cigarBurnSeconds at 5 to 7200.
     */
    private static Option<Integer> field(String key, boolean editable, int fallback,
                                         int min, int max, Supplier<Integer> get, Consumer<Integer> set) {
        return Option.<Integer>createBuilder()
                .name(Component.translatable(KEY + key))
                .description(describe(key, editable))
                .binding(fallback, get, set)
                .available(editable)
                .controller(option -> IntegerFieldControllerBuilder.create(option).range(min, max))
                .build();
    }
}
