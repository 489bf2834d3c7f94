/*
 * Carries the sheet's one optional navigation argument, a product read from the "favoriteProduct"
 * key. fromBundle accepts the value only when the model type is Parcelable or Serializable and
 * throws UnsupportedOperationException otherwise. A missing key gives null, the same as the
 * constructor default.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import java.io.Serializable

data class FavoritesGuestBottomSheetFragmentArgs(
    val favoriteProduct: FavoriteProductGuestModel? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesGuestBottomSheetFragmentArgs {
            // Uses this class's loader so the product class can be unmarshalled from the bundle.
            bundle.classLoader = FavoritesGuestBottomSheetFragmentArgs::class.java.classLoader
            val __favoriteProduct : FavoriteProductGuestModel?
            if (bundle.containsKey("favoriteProduct")) {
                // Checks the declared model type, not the stored value, so the outcome is the same
                // on every call.
                if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)
                    || Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)
                ) {
                    // A key present with a null value also yields null.
                    __favoriteProduct = bundle.get("favoriteProduct") as FavoriteProductGuestModel?
                } else {
                    throw UnsupportedOperationException(
                        FavoriteProductGuestModel::class.java.name.toString()
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // A missing key matches the constructor default.
                __favoriteProduct = null
            }

            return FavoritesGuestBottomSheetFragmentArgs(__favoriteProduct)
        }

    }
}
