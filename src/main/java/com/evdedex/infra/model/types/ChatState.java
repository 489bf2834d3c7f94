package com.evdedex.infra.model.types;

/** A participant's chat state, as published in a ChatStateEvent; {@link #value} is the wire name. */
public enum ChatState {
    CHAT_STATE_ACTIVE("ACTIVE"),
    CHAT_STATE_INACTIVE("INACTIVE"),
    CHAT_STATE_GONE("GONE"),
    CHAT_STATE_COMPOSING("COMPOSING"),
    CHAT_STATE_PAUSE("PAUSE");

    public final String value;

    ChatState(String value) {
        this.value = value;
    }

    public static ChatState fromValue(String value) {
        for (ChatState state : values()) {
            if (state.value.equalsIgnoreCase(value) || state.name().equalsIgnoreCase(value)) {
                return state;
            }
        }
        return null;
    }
}
