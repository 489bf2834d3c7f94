package com.evdedex.api.response.types;

/**
 * The enum indicates what the state at current dialog.
 */
public enum DialogState {
    /**
     * Represents that current dialog is closed.
     */
    CLOSE,

    /**
     * Represents that current dialog is locked for any update or action that need to be perform on it.
     */
    LOCKED,

    /**
     * Represents that current dialog is open.
     */
    OPEN,

    /**
     * Represents that current state is assigning an agent.
     */
    PENDING,

    /**
     * Represent that current state is waiting inside of agent's queue.
     */
    QUEUED;

    /**
     * Get {@link DialogState} object from {@link ConversationState}.
     *
     * @param conversationState current conversation state.
     * @return Return {@link DialogState} object which hold the same state as given {@link ConversationState}.
     * In case the {@link ConversationState} is null, or no match found default {@link #CLOSE} will return.
     */
    public static DialogState fromConversationState(ConversationState conversationState) {
        if (conversationState == null) {
            return CLOSE;
        }

        // Matches by constant name. A ConversationState with no DialogState of the same name maps
        // to CLOSE.
        return DialogState.fromString(conversationState.name());
    }


    /**
     * Get {@link DialogState} object from string metaData.
     *
     * @param stateMetaData string metaData.
     * @return The parsed {@link DialogState} object according to given data, or default state as {@link #CLOSE}.
     */
    public static DialogState fromString(String stateMetaData) {
        DialogState state = CLOSE;

        if (stateMetaData == null) {
            return state;
        }

        // Case-insensitive, so "open" gives OPEN. Empty or unmatched text keeps CLOSE. Names are
        // unique ignoring case, so at most one constant matches.
        for (DialogState temp : values()) {
            if (temp.name().equalsIgnoreCase(stateMetaData)) {
                state = temp;
            }
        }

        return state;
    }
}
