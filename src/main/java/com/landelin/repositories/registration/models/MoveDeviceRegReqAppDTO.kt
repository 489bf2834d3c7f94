/*
 * Application details nested inside MoveDeviceRegReqDTO: a numeric id, a version string and a push
 * token.
 */
package com.landelin.repositories.registration.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
data class MoveDeviceRegReqAppDTO(
    val applicationId: Int,
    val applicationVersion: String,
    val pushToken: String
)
