/*
 * Plugs the mod's config screen into Mod Menu's mod list.
 */
package com.torrivio.haveasmoke.fabric;

import com.torrivio.haveasmoke.client.SmokeConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Opens our config screen from Mod Menu. */
public final class ModMenuEntry implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu passes the parent screen to this factory when the config button is clicked.
        return SmokeConfigScreen::create;
    }
}
