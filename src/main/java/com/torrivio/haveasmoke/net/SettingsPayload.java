/*
 * A payload that carries one settings object; the settings type does all the byte work.
 */
package com.torrivio.haveasmoke.net;

import com.torrivio.haveasmoke.HaveASmoke;
import com.torrivio.haveasmoke.config.SmokeSettings;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** The server's settings, sent to a player when they join and whenever they are saved. */
public record SettingsPayload(SmokeSettings settings) implements CustomPacketPayload {
    public static final Type<SettingsPayload> TYPE = new Type<>(HaveASmoke.id("settings"));
    /**
     * Encoding delegates to the settings' own write and decoding to SmokeSettings.read, so those
     * two must keep the same field order.
     */
    public static final StreamCodec<FriendlyByteBuf, SettingsPayload> STREAM_CODEC = StreamCodec.of(
            (buf, payload) -> payload.settings().write(buf), buf -> new SettingsPayload(SmokeSettings.read(buf)));

    @Override
    public Type<SettingsPayload> type() {
        return TYPE;
    }
}
