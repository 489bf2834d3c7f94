/*
 * Bundles an app id, another fitness app's name and a scorecard id.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep

@Keep
data class SuggestedAppsRequest(val appID: Int, val otherFitnessAppName: String, val scorecardID: String)
