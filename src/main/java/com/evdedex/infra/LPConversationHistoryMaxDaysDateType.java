package com.evdedex.infra;

/**
 * Which date of a conversation the history's maximum-days limit is counted from. Parceled by its
 * ordinal (ConversationViewParams).
 */
public enum LPConversationHistoryMaxDaysDateType {
    startConversationDate
}
