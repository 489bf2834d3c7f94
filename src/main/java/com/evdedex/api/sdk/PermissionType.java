package com.evdedex.api.sdk;

/** A permission the SDK asks the user for. */
public enum PermissionType {
    PHOTO_SHARING, VOICE_RECORDING
}
