/*
 * Shows a full-width, 160dp-high Google map centred on a MapInfo location, and adds that info's
 * markers only after the map reports it has loaded. GoogleMapView sets up the camera and a loaded
 * flag. For each marker entry it calls MapMarker, which draws a drawable resource into a bitmap
 * icon and places a Marker with it.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.MapInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState

@Composable
fun GoogleMapView(mapInfo: MapInfo) {
    // A non-null zoomLevel is converted to Float, so a zoomLevel of 15 gives 15f.
    val defaultZoomLevel = mapInfo.zoomLevel?.toFloat() ?: 10f // Default zoom level is 10
    val center = LatLng(mapInfo.location.latitude, mapInfo.location.longitude)
    // The initializer runs only on first composition, so a later mapInfo with another location or
    // zoom does not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(center, defaultZoomLevel)
    }
    // onMapLoaded sets this to true. Because it is Compose state, that write recomposes the map
    // content and the marker block below then runs.
    val mapLoaded = remember {
        mutableStateOf(false)
    }

    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp),
        cameraPositionState = cameraPositionState,
        onMapLoaded = { mapLoaded.value = true },
        content = {
            // Only add the marker if the map has been loaded
            if (mapLoaded.value) {
                // Every entry is placed at center with the same stroke icon. Only its title and
                // description differ, and a null title or description becomes an empty string.
                mapInfo.markers?.forEach { mapMarkerInfo ->
                    val context = LocalContext.current // Get the context
                    MapMarker(
                        context = context,
                        position = center,
                        title = mapMarkerInfo.title ?: "",
                        description = mapMarkerInfo.description ?: "",
                        iconResourceId = R.drawable.ic_map_marker_stroke
                    )
                }
            }
        }
    )
}

@Composable
fun MapMarker(
    context: Context,
    position: LatLng,
    title: String,
    description: String,
    iconResourceId: Int
) {
    val drawable = ContextCompat.getDrawable(context, iconResourceId)
    // A missing drawable leaves the marker with the default icon
    val markerIcon: BitmapDescriptor? = if (drawable == null) {
        null
    } else {
        // Without these bounds the drawable has an empty area and draws nothing onto the bitmap.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The bitmap takes the drawable's intrinsic pixel size, and ARGB_8888 keeps the icon's
        // transparent pixels.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        // This conversion has no remember around it, so the bitmap is rebuilt each time MapMarker
        // recomposes.
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    Marker(
        state = MarkerState(position = position),
        title = title,
        snippet = description,
        icon = markerIcon
    )
}
