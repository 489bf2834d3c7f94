/*
 * Reads the filter screen's navigation argument out of a Bundle; fromBundle requires the
 * appliedFilterData key and casts its value, which may be null, to AppliedFilterModel.
 */
package com.landelin.shop.plp.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.shop.model.filter.AppliedFilterModel
import java.io.Serializable

data class FilterFragmentArgs(
    val appliedFilterData: AppliedFilterModel?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes.
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            val __appliedFilterData : AppliedFilterModel?
            if (bundle.containsKey("appliedFilterData")) {
                if (Parcelable::class.java.isAssignableFrom(AppliedFilterModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppliedFilterModel::class.java)) {
                    __appliedFilterData =
                        bundle.get("appliedFilterData") as AppliedFilterModel?
                } else {
                    throw UnsupportedOperationException(AppliedFilterModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key fails here, but a key stored with a null value passes and yields a
                // null appliedFilterData.
                throw IllegalArgumentException("Required argument \"appliedFilterData\" is missing and does not have an android:defaultValue")
            }
            return FilterFragmentArgs(__appliedFilterData)
        }
    }
}
