/*
 * Rebuilds the reservations store locator's navigation arguments from a Bundle. fromBundle checks
 * that each required key is present, checks nullness where the field is non-null, and wraps both
 * values in the data class. availableStoresId must be present and non-null. selectedStores must be
 * present, but it may hold null. Any failed check throws instead of returning partial arguments.
 */
package com.landelin.reusuableui.storelocator.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.model.storelocatormodel.ReservationSelectedStoresList
import java.io.Serializable

data class ReservationsStoreLocatorFragmentArgs(
    val availableStoresId: Array<String>,
    val selectedStores: ReservationSelectedStoresList?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReservationsStoreLocatorFragmentArgs {
            // The class loader is set before any read so the Parcelable or Serializable
            // selectedStores value can be rebuilt with this module's classes.
            bundle.classLoader = ReservationsStoreLocatorFragmentArgs::class.java.classLoader
            val __availableStoresId : Array<String>?
            if (bundle.containsKey("availableStoresId")) {
                __availableStoresId = bundle.getStringArray("availableStoresId")
                // The key can exist and still map to null. The field is non-null, so that case is
                // rejected just like a missing key.
                if (__availableStoresId == null) {
                    throw IllegalArgumentException("Argument \"availableStoresId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableStoresId\" is missing and does not have an android:defaultValue")
            }
            // Only the key's presence is checked here. A stored null passes, because
            // selectedStores is nullable.
            if (!bundle.containsKey("selectedStores")) {
                throw IllegalArgumentException("Required argument \"selectedStores\" is missing and does not have an android:defaultValue")
            }
            // The type check gives the same answer on every call. If ReservationSelectedStoresList
            // were neither Parcelable nor Serializable, every read would end in
            // UnsupportedOperationException.
            val __selectedStores : ReservationSelectedStoresList?
            if (Parcelable::class.java.isAssignableFrom(ReservationSelectedStoresList::class.java)
                    || Serializable::class.java.isAssignableFrom(ReservationSelectedStoresList::class.java)) {
                // A value of another type under this key makes the cast throw ClassCastException.
                // A null value passes through as null.
                __selectedStores = bundle.get("selectedStores") as ReservationSelectedStoresList?
            } else {
                throw UnsupportedOperationException(ReservationSelectedStoresList::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ReservationsStoreLocatorFragmentArgs(availableStoresId = __availableStoresId, selectedStores = __selectedStores )
        }
    }
}
