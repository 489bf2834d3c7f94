package com.evdedex.messaging;

/** Which socket step of the session start failed. */
public enum SocketTaskType {
    GET_CLOCK, GET_USER, UPDATE_CONVERSATION_FIELD, PENDING_MESSAGES, SUBSCRIBE_EX_CONVERSATIONS, QUERY_MESSAGES, REFRESH_CONVERSATIONS, GET_AGENT
}
