package com.evdedex.infra.utils;

/**
 * The difference between the server clock and the device clock, in milliseconds (server minus
 * device). Null until the server clock has been read.
 */
public class ClockUtils {

    public static Long clockOffset = null;

    /**
     * The device time corrected by the known offset; with no offset, the device time.
     */
    public static long getSyncedTimestamp() {
        Long offset = clockOffset;
        return System.currentTimeMillis() + (offset != null ? offset : 0L);
    }
}
