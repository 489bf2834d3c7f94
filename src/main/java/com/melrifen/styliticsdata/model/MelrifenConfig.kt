/*
 * Holds client settings as an immutable data class; only clientName is required, and the optional
 * fields default to 90, false or null.
 */
package com.melrifen.styliticsdata.model

import com.melrifen.styliticsdata.config.DataApisHost
import com.melrifen.styliticsdata.config.TrackingApisHost

data class MelrifenConfig (
    val clientName: String,
    val timeout: Long? = 90,
    val enableDebugLogs: Boolean? = false,
    val dataApisHost: DataApisHost? = null,
    val trackingApisHost: TrackingApisHost? = null,
    val locale: String? = null,
    val customerProfileId: String? = null
)
