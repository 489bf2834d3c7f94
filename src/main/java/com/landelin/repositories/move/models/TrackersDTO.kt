package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * Reply of the tracker status call: the user's tracker apps, null or empty when there are none.
 */
@Keep
data class TrackersDTO(val trackers: List<Trackers>?)
