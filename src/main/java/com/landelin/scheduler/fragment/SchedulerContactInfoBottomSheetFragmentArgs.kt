/*
 * Holds the contact information argument for the bottom sheet and rebuilds it from a Bundle
 * through fromBundle. The key must be present, but its value may be null, and the fragment then
 * gets a null contactInformation.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import java.io.Serializable

data class SchedulerContactInfoBottomSheetFragmentArgs(
    val contactInformation: ContactInformationModel?

) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): SchedulerContactInfoBottomSheetFragmentArgs {
            // Sets the class loader so the stored Parcelable can be unmarshalled with this
            // module's classes.
            bundle.classLoader =
                SchedulerContactInfoBottomSheetFragmentArgs::class.java.classLoader
            val __contactInformation: ContactInformationModel? =
                when {
                    bundle.containsKey("contactInformation") -> {
                        // Checks the class itself, not the stored value, so every call takes the
                        // same branch. A type that is neither Parcelable nor Serializable always
                        // throws.
                        if (Parcelable::class
                            .java.isAssignableFrom(
                                ContactInformationModel::class.java
                            ) ||
                            Serializable::class
                                .java.isAssignableFrom(
                                    ContactInformationModel::class.java
                                )
                        ) {
                            // The cast is nullable, so a stored null becomes null. A value of some
                            // other type throws ClassCastException.
                            bundle.get("contactInformation") as ContactInformationModel?
                        } else {
                            throw UnsupportedOperationException(
                                ContactInformationModel::class
                                    .java.name +
                                    " must implement Parcelable or Serializable or must" +
                                    " be an Enum."
                            )
                        }
                    }
                    else -> {
                        // A missing key throws even though the type is nullable, so callers must
                        // put the key, even with a null value.
                        throw IllegalArgumentException(
                            "Required argument \"contactInformation\" is missing and" +
                                " does not have an android:defaultValue"
                        )
                    }
                }

            return SchedulerContactInfoBottomSheetFragmentArgs(
                __contactInformation
            )
        }
    }
}
