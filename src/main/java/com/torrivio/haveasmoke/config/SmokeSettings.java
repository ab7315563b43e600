/*
 * Holds the mod's tunables as public fields with defaults, stored in the JSON5 file by the YACL
 * Gson serializer under their SerialEntry comments. SmokeConfig runs clamp after loading the file
 * and before each save, and read runs it on every copy decoded from a packet. write and read turn
 * the settings into a packet body field by field in one fixed order, so the two methods must
 * always change together.
 */
package com.torrivio.haveasmoke.config;

import dev.isxander.yacl3.config.v2.api.SerialEntry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;

/**
 * Every server tunable in one place. Plain POJO so the same object is the YACL binding, the
 * Gson-stored file, and the sync payload.
 */
public final class SmokeSettings {

    @SerialEntry(comment = "Puffs in one cigarette. 1 to 64.")
    public int cigarettePuffs = 8;
    @SerialEntry(comment = "Seconds a lit cigarette lasts without puffing, held or put away. 5 to 3600.")
    public int cigaretteBurnSeconds = 60;
    @SerialEntry(comment = "Puffs in one cigar. 1 to 256.")
    public int cigarPuffs = 30;
    @SerialEntry(comment = "Seconds a lit cigar lasts without puffing, held or put away. 5 to 7200.")
    public int cigarBurnSeconds = 300;
    @SerialEntry(comment = "Puffs give Haste, Speed, Calm and a little Regeneration. Off: smoking is cosmetic.")
    public boolean buffsEnabled = true;
    @SerialEntry(comment = "Seconds of buffs each cigarette puff adds. 1 to 600.")
    public int cigaretteBuffSeconds = 8;
    @SerialEntry(comment = "Seconds of buffs each cigar puff adds. 1 to 600.")
    public int cigarBuffSeconds = 20;
    @SerialEntry(comment = "Puffs add up to this many seconds of each buff, Regeneration included. 1 to 3600.")
    public int maxBuffSeconds = 60;
    @SerialEntry(comment = "Smokes in vanilla chests, the wandering trader's offers and piglin bartering.")
    public boolean lootEnabled = true;
    @SerialEntry(comment = "Lights in a full Blaze Lighter. 1 to 4096.")
    public int lighterFuel = 64;
    @SerialEntry(comment = "Matches in a full matchbox. 1 to 256.")
    public int matchboxStrikes = 16;

    /** Bounds on every number. */
    void clamp() {
        // Mth.clamp pulls a value into its range, so a file holding 0 puffs gives 1 and 100 gives
        // 64, while the two boolean switches need no bound and are not touched.
        cigarettePuffs = Mth.clamp(cigarettePuffs, 1, 64);
        cigaretteBurnSeconds = Mth.clamp(cigaretteBurnSeconds, 5, 3600);
        cigarPuffs = Mth.clamp(cigarPuffs, 1, 256);
        cigarBurnSeconds = Mth.clamp(cigarBurnSeconds, 5, 7200);
        cigaretteBuffSeconds = Mth.clamp(cigaretteBuffSeconds, 1, 600);
        cigarBuffSeconds = Mth.clamp(cigarBuffSeconds, 1, 600);
        maxBuffSeconds = Mth.clamp(maxBuffSeconds, 1, 3600);
        lighterFuel = Mth.clamp(lighterFuel, 1, 4096);
        matchboxStrikes = Mth.clamp(matchboxStrikes, 1, 256);
    }

    /**
     * The fields go out in declaration order as VarInts, or one byte each for the two booleans;
     * read must consume exactly this sequence, or every later field is shifted and decoded
     * wrongly.
     */
    public void write(FriendlyByteBuf buf) {
        buf.writeVarInt(cigarettePuffs);
        buf.writeVarInt(cigaretteBurnSeconds);
        buf.writeVarInt(cigarPuffs);
        buf.writeVarInt(cigarBurnSeconds);
        buf.writeBoolean(buffsEnabled);
        buf.writeVarInt(cigaretteBuffSeconds);
        buf.writeVarInt(cigarBuffSeconds);
        buf.writeVarInt(maxBuffSeconds);
        buf.writeBoolean(lootEnabled);
        buf.writeVarInt(lighterFuel);
        buf.writeVarInt(matchboxStrikes);
    }

    /**
     * Starts from a new instance with the default values and overwrites every field, so no state
     * is shared with the local file's instance that SmokeConfig keeps.
     */
    public static SmokeSettings read(FriendlyByteBuf buf) {
        SmokeSettings s = new SmokeSettings();
        s.cigarettePuffs = buf.readVarInt();
        s.cigaretteBurnSeconds = buf.readVarInt();
        s.cigarPuffs = buf.readVarInt();
        s.cigarBurnSeconds = buf.readVarInt();
        s.buffsEnabled = buf.readBoolean();
        s.cigaretteBuffSeconds = buf.readVarInt();
        s.cigarBuffSeconds = buf.readVarInt();
        s.maxBuffSeconds = buf.readVarInt();
        s.lootEnabled = buf.readBoolean();
        s.lighterFuel = buf.readVarInt();
        s.matchboxStrikes = buf.readVarInt();
        s.clamp(); // never trust the wire
        return s;
    }
}
