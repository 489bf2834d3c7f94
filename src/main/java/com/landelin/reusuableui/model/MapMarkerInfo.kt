/*
 * Pairs a map location with an optional marker title and description.
 */
package com.landelin.reusuableui.model

import com.landelin.core.location.LocationInfo

data class MapMarkerInfo(
    val location: LocationInfo,
    val title: String?,
    val description: String?
)
