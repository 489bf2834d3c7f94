package com.evdedex.api.response.types;

/** Whether the consumer answered the satisfaction survey (CSAT) of a conversation. */
public enum CsatStatus {
    EMPTY, FILLED, SKIPPED
}
