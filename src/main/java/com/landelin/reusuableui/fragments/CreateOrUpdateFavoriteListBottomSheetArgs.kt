/*
 * Rebuilds this sheet's navigation arguments from a Bundle. saveRemoveViewValues is optional and
 * becomes null when its key is absent, and listServiceId falls back to an empty string, which the
 * sheet reads as create mode.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import java.io.Serializable

public data class CreateOrUpdateFavoriteListBottomSheetArgs(
  public val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel?,
  public val listServiceId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateOrUpdateFavoriteListBottomSheetArgs {
      // The class loader is set first so the parcelled model class can be resolved when the bundle
      // is read.
      bundle.setClassLoader(CreateOrUpdateFavoriteListBottomSheetArgs::class.java.classLoader)
      val __saveRemoveViewValues : SaveRemoveFavoriteFromListsModel?
      if (bundle.containsKey("saveRemoveViewValues")) {
        // The model type is checked by class before any read; a type that is neither Parcelable
        // nor Serializable throws.
        if (Parcelable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
          __saveRemoveViewValues = bundle.get("saveRemoveViewValues") as SaveRemoveFavoriteFromListsModel?
        } else {
          throw UnsupportedOperationException(SaveRemoveFavoriteFromListsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __saveRemoveViewValues = null
      }
      val __listServiceId : String?
      if (bundle.containsKey("listServiceId")) {
        __listServiceId = bundle.getString("listServiceId")
        // A key present with a null value throws, unlike an absent key, which takes the empty
        // default.
        if (__listServiceId == null) {
          throw IllegalArgumentException("Argument \"listServiceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __listServiceId = ""
      }
      return CreateOrUpdateFavoriteListBottomSheetArgs(__saveRemoveViewValues, __listServiceId)
    }
  }
}
