/*
 * Sets up a GoogleMap once it is ready, reading the three untyped constructor arguments as
 * whatever types the chosen case needs. Case 0 frames the camera on a MapInfo location, adds one
 * marker per listed point and then calls an optional callback. Every other index places a single
 * marker, sets the zoom from a resource and wires click handling through a ViewBuilderVisitor.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.MapInfo
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import kotlin.ranges.coerceIn

/**
 * Map-ready callback shared by several map views; [caseIndex] selects how the map is set up.
 */
class MapReadyCallback(private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val caseIndex: Int) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        when (caseIndex) {
            0 -> {
                // Each cast expects the caller to pass the arguments in this order and with these
                // types; a mismatch throws ClassCastException when the map becomes ready.
                val mapInfo = firstArg as MapInfo
                val mapWidgetView = secondArg as MapWidgetView
                @Suppress("UNCHECKED_CAST")
                val onMapReady = thirdArg as (() -> Unit)?
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                // A null zoomLevel gives 10, and the result is then clamped to the map's own zoom
                // range, so a zoomLevel of 25 becomes 21 when maxZoomLevel is 21.
                val defaultZoom: Float = mapInfo.zoomLevel?.toFloat() ?: 10f
                val zoomPositive: Float = defaultZoom.coerceIn(googleMap.minZoomLevel, googleMap.maxZoomLevel)
                val center = LatLng(mapInfo.location.latitude, mapInfo.location.longitude)
                val cameraPosition = CameraPosition
                    .builder()
                    .target(center)
                    .zoom(zoomPositive)
                    .bearing(0F)
                    .tilt(0F)
                    .build()

                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                // animateCamera returns at once, so the markers are added and onMapReady runs
                // while the camera may still be moving.
                googleMap.animateCamera(cameraUpdate)
                mapInfo.markers?.let { listPoints ->
                    if (listPoints.isNotEmpty()) {
                        val context: Context = mapWidgetView.context
                        // A null markerIconRes falls back to the bundled ic_map_poin drawable.
                        val iconResId = mapInfo.markerIconRes?.toInt() ?: R.drawable.ic_map_poin
                        val originalDrawable: Drawable? = ContextCompat.getDrawable(context, iconResId)
                        val icon: BitmapDescriptor? = originalDrawable?.let { drawable ->
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(bitmap)
                            drawable.draw(canvas)
                            BitmapDescriptorFactory.fromBitmap(bitmap)
                        }

                        // The icon descriptor is built once and shared by every marker in the
                        // list.
                        for (point in listPoints) {
                            val pos = LatLng(point.location.latitude, point.location.longitude)
                            val markerOption = MarkerOptions()
                                .position(pos)
                                .title(point.title)
                                .snippet(point.description)
                            markerOption.icon(icon)
                            googleMap.addMarker(markerOption)
                        }
                    }
                }

                // The callback runs even when markers is null or empty.
                onMapReady?.invoke()
            }
            else -> {
                val lpMapIntegrator = firstArg as ViewBuilderVisitor
                val mapModel = secondArg as MapElement
                val mapView = thirdArg as MapView
                MapsInitializer.initialize(lpMapIntegrator.a.applicationContext)
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                googleMap.uiSettings.isMapToolbarEnabled = false
                val latLng = LatLng(mapModel.k, mapModel.l)
                val marker = googleMap.addMarker(MarkerOptions().position(latLng))
                marker!!.title = mapView.resources.getString(R.string.lps_content_building_open_in_maps)
                // moveCamera jumps there with no animation, and the zoom is an integer resource
                // converted to a float.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, (lpMapIntegrator.g.resources.getInteger(R.integer.lp_map_model_latlng_value)).toFloat()))
                val viewClickData = mapModel.i
                // With no click data, no handlers are set; with it, a click on the map view passes
                // true and a click on the marker passes false to the same call.
                if (viewClickData != null) {
                    mapView.setOnClickListener { lpMapIntegrator.l(viewClickData, mapModel, true) }
                    googleMap.setOnMarkerClickListener { marker ->
                        lpMapIntegrator.l(viewClickData, mapModel, false)
                        // Returning true consumes the marker click, so the map skips its default
                        // marker behavior.
                        true
                    }
                }
                // A null contentDescription becomes an empty string.
                googleMap.setContentDescription((mapView.contentDescription ?: "").toString())
            }
        }
    }
}
