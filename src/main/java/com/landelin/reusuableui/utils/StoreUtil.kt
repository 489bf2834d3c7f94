/*
 * Builds display strings and map data from a store record, and launches map and dialer apps.
 * formatStoreLabel joins the name with formatStreetAddress and formatCityStateZip, and toMapInfo
 * reuses the street line as the marker description. The launch methods catch
 * ActivityNotFoundException: a missing maps app shows a toast, while a missing dialer shows
 * nothing.
 */
package com.landelin.reusuableui.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.landelin.core.extensions.toDoubleOrZero
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.location.LocationInfo
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.MapInfo
import com.landelin.reusuableui.model.MapMarkerInfo
import java.util.Locale

class StoreUtil {

    companion object {

        fun formatStoreLabel(storeInfo: StoreModel): String {
            return "${storeInfo.name}, ${formatStreetAddress(storeInfo)}, ${formatCityStateZip(storeInfo)}"
        }

        fun formatStreetAddress(storeInfo: StoreModel): String {
            return if (storeInfo.streetAddressLine2.isNullOrBlank()) {
                storeInfo.streetAddressLine1.toTitleCase()
            } else {
                storeInfo.streetAddressLine2.toTitleCase()
            }
        }

        /**
         * State is upper-cased with Locale.ROOT, so the result does not depend on the device
         * locale; zip is used as is.
         */
        fun formatCityStateZip(storeInfo: StoreModel) =
            "${storeInfo.city.toTitleCase()}, ${storeInfo.state.uppercase(Locale.ROOT)} ${storeInfo.zip}"

        fun toMapInfo(storeInfo: StoreModel): MapInfo {
            val locationInfo = LocationInfo(
                storeInfo.latitude.toString().toDoubleOrZero(),
                storeInfo.longitude.toString().toDoubleOrZero()
            )

            val mapMarkerInfo = MapMarkerInfo(
                location = locationInfo,
                title = storeInfo.name,
                description = formatStreetAddress(storeInfo)
            )

            // The map centers on its single store marker.
            return MapInfo(
                center = locationInfo,
                markers = listOf(mapMarkerInfo),
                zoomLevel = 14,
                markerCapacity = 4
            )
        }

        fun openMapNavigation(
            activity: FragmentActivity,
            mapNavigationLink: String
        ) {
            // The link is URL-encoded and sent as the query of a geo:0,0 URI, so the map app
            // searches for it rather than opening fixed coordinates.
            val mapIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(mapNavigationLink)}")

            val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri)
            // Limited to the Google Maps package; if it is not installed, startActivity throws the
            // exception caught below.
            mapIntent.setPackage("com.google.android.apps.maps")

            try {
                activity.startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, activity.getString(R.string.map_not_available), Toast.LENGTH_SHORT).show()
            }
        }

        fun openDialer(
            activity: FragmentActivity,
            phoneNavigationLink: String
        ) {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            // Callers pass a full URI; dialPhoneNumber builds one as tel: plus the number.
            dialIntent.data = Uri.parse(phoneNavigationLink)
            try {
                activity.startActivity(dialIntent)
            } catch (e: ActivityNotFoundException) {
                // No app on this device can open the dialer, so there is nothing to show.
            }
        }

        /** Opens the dialer with [phoneNumber] filled in, as a tel: link; it never places the call. */
        fun dialPhoneNumber(activity: FragmentActivity, phoneNumber: String?) {
            // A null number becomes an empty string, giving just tel:.
            openDialer(activity, "tel:${phoneNumber.orEmpty()}")
        }
    }
}
