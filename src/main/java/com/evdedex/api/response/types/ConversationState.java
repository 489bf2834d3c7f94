package com.evdedex.api.response.types;

/** State of a conversation. Stored by ordinal. */
public enum ConversationState {
    CLOSE, LOCKED, OPEN, PENDING, QUEUED;

    /** Case-insensitive; CLOSE when the text names no state. */
    public static ConversationState fromString(String text) {
        if (text != null) {
            for (ConversationState state : values()) {
                if (state.name().equalsIgnoreCase(text)) {
                    return state;
                }
            }
        }
        return CLOSE;
    }
}
