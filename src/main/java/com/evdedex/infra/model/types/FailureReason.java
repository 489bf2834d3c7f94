package com.evdedex.infra.model.types;

/** Why a connection step failed. */
public enum FailureReason {
    TOKEN_EXPIRED, NOT_AUTHORIZED, NO_NETWORK, INVALID_CERTIFICATE, SERVER_ERROR, UNKNOWN
}
