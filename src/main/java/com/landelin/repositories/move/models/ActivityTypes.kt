package com.landelin.repositories.move.models

/**
 * Kind of the user's top activity: activity ids 1, 2 and 3 of the back end; NOT_FOUND for others.
 */
enum class ActivityTypes {
    WALKING,
    RUNNING,
    ACTIVITY,
    NOT_FOUND
}
