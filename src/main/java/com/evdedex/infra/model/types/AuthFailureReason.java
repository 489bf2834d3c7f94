package com.evdedex.infra.model.types;

/** Why the consumer's authentication failed. */
public enum AuthFailureReason {
    TOKEN_EXPIRED, INVALID_TOKEN, INVALID_CERTIFICATE, NETWORK_ERROR, UNKNOWN
}
