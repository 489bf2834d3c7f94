package com.evdedex.api;

import com.evdedex.api.sdk.PermissionType;

/**
 * Events of the messaging SDK for the host app. Every method has a no-op default, so a host
 * implements only what it listens to.
 */
public interface EvdeDexCallback {

    default void onAgentTyping(boolean isTyping) {
    }

    /** doNotShowAgainMarked: the user ticked "Don't ask again", so the system prompt won't show again. */
    default void onUserDeniedPermission(PermissionType permissionType, boolean doNotShowAgainMarked) {
    }

    /** The callback used while the host has set none. */
    class NullEvdeDexCallback implements EvdeDexCallback {
    }
}
