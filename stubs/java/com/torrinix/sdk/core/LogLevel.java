// Stand-in for the mobile-auth SDK's LogLevel (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.core;

/**
 * Lower priority is more severe; a level is written when its priority is at most minLevel's.
 */
public enum LogLevel {
    ERROR(0),
    WARN(1),
    INFO(2),
    DEBUG(3),
    TRACE(4);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
