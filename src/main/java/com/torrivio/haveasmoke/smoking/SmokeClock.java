package com.torrivio.haveasmoke.smoking;

import java.util.function.LongSupplier;

/** The client's game time, for code shared with the server. The client sets it at init. */
public final class SmokeClock {
    private static LongSupplier client = () -> 0L;

    private SmokeClock() {
    }

    public static void setClient(LongSupplier clock) {
        client = clock;
    }

    public static long client() {
        return client.getAsLong();
    }
}
