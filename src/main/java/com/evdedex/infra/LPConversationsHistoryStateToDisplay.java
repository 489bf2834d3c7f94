package com.evdedex.infra;

/** Which conversations of the history the chat screen shows. Parcelled by ordinal. */
public enum LPConversationsHistoryStateToDisplay {
    OPEN, CLOSE, ALL
}
