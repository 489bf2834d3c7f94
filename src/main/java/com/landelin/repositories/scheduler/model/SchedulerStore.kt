package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * A store of the nearby-stores call. Coordinates and distance arrive as text.
 */
@Keep
data class SchedulerStore(
    val storeNumber: String? = null,
    val name: String? = null,
    val addressLineOne: String? = null,
    val addressLineTwo: String? = null,
    val phone: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val distance: String? = null,
    val status: String? = null,
    val chain: String? = null,
)
