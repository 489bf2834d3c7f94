package com.landelin.core.models

import androidx.annotation.Keep

/**
 * The athlete (customer) id saved by DatastoreManager as JSON under PREFERENCE_ATHLETE_ID. Callers
 * read athleteId and fall back to a visitor or device id when it is null.
 */
@Keep
data class AthleteId(
    val athleteId: String? = null,
)
