package com.evdedex.api;

import com.evdedex.api.sdk.PermissionType;

/**
 * Events of the messaging SDK for the host app. Every method has a no-op default, so a host
 * implements only what it listens to.
 */
public interface EvdeDexCallback {

    default void onAgentTyping(boolean isTyping) {
    }

    default void onUserDeniedPermission(PermissionType permissionType) {
    }

    /** The callback used while the host has set none. */
    class NullEvdeDexCallback implements EvdeDexCallback {
    }
}
