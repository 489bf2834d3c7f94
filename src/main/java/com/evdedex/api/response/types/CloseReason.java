package com.evdedex.api.response.types;

/** Who or what closed a conversation or dialog. Stored by ordinal. */
public enum CloseReason {
    AGENT, CONSUMER, SYSTEM, TIMEOUT;

    /** Case-insensitive; null when the text names no reason. */
    public static CloseReason fromString(String text) {
        if (text == null) {
            return null;
        }
        for (CloseReason reason : values()) {
            if (reason.name().equalsIgnoreCase(text)) {
                return reason;
            }
        }
        return null;
    }
}
