package com.landelin.repositories.move

import androidx.annotation.Keep
import com.landelin.repositories.move.models.TrackerActivity

/**
 * Reply of the latest-user-activity call: the user's activities and the id of the top one.
 */
@Keep
data class TrackerResponse(
    val activities: List<TrackerActivity>?,
    val highestActivityId: Int?
)
