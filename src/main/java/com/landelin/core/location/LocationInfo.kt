package com.landelin.core.location

/**
 * A pair of WGS84 coordinates in degrees.
 */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
)
