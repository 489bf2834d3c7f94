package com.landelin.reusuableui.model

import com.landelin.core.location.LocationInfo

/**
 * What a map view shows: the camera starts on [startCoordinates] at [zoomLevel] (the views fall
 * back to 10 when it is null) and draws [markers] with [markerIconRes] (a default pin when null).
 * [markerCapacity] is how many markers the map is meant to hold.
 */
data class MapInfo(
    val startCoordinates: LocationInfo,
    val markers: List<MapMarkerInfo>? = null,
    val zoomLevel: Int? = null,
    val markerIconRes: Int? = null,
    val markerCapacity: Int? = null
) {
    constructor(center: LocationInfo, markers: List<MapMarkerInfo>?, zoomLevel: Int?, markerCapacity: Int) :
        this(center, markers, zoomLevel, null, markerCapacity)

    val location: LocationInfo get() = startCoordinates
}
