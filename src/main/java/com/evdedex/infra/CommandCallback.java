package com.evdedex.infra;

/**
 * Result listener of a hybrid-SDK command. Both notifications default to doing nothing, so a
 * delegate that only forwards a command needs to override neither.
 */
public interface CommandCallback {
    default void onSuccess() {
    }

    default void onError(Throwable error) {
    }
}
