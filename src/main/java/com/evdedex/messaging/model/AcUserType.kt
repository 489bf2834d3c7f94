/*
 * Enumerates four user kinds and declares an empty companion object, so code can define extensions
 * on AcUserType.Companion.
 */
package com.evdedex.messaging.model

internal enum class AcUserType {
    CONTROLLER,
    HUMAN,
    BOT,
    UNKNOWN;

    companion object
}
