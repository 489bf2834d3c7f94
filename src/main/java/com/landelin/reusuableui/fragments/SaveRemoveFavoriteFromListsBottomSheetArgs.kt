/*
 * Rebuilds the sheet's single required navigation argument from a Bundle. fromBundle sets the
 * class loader, then checks in turn that the key exists, that the model type can be stored in a
 * Bundle, and that the stored value is non-null, throwing on the first check that fails.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SaveRemoveFavoriteFromListsBottomSheetArgs(
    val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveRemoveFavoriteFromListsBottomSheetArgs {
            // Needed so the model class can be unmarshalled from the Bundle.
            bundle.classLoader = SaveRemoveFavoriteFromListsBottomSheetArgs::class.java.classLoader
            if (!bundle.containsKey("saveRemoveViewValues")) {
                throw IllegalArgumentException(
                    "Required argument \"saveRemoveViewValues\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException when the model class implements neither
            // Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
                throw UnsupportedOperationException(SaveRemoveFavoriteFromListsModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The nullable cast lets a stored null reach the elvis and become
            // IllegalArgumentException; a value of another type throws ClassCastException.
            @Suppress("DEPRECATION")
            val saveRemoveViewValues = bundle.get("saveRemoveViewValues") as SaveRemoveFavoriteFromListsModel?
                ?: throw IllegalArgumentException(
                    "Argument \"saveRemoveViewValues\" is marked as non-null but was passed a null value.")
            return SaveRemoveFavoriteFromListsBottomSheetArgs(
                saveRemoveViewValues = saveRemoveViewValues
            )
        }
    }
}
