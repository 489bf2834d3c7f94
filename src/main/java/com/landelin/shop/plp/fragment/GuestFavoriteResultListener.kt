/*
 * Receives a guest favorite result bundle and extracts the favorite product model with the
 * getParcelable call that fits the API level. It then passes the model, possibly null, to
 * authenticateUser.
 */
package com.landelin.shop.plp.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.lifecycleScope

import com.landelin.reusuableui.model.FavoriteProductGuestModel

import kotlinx.coroutines.launch

internal fun ProductsListFragment.onGuestFavoriteResult(requestKey:String,bundle: Bundle) {
    val favoriteProductGuest =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(
                "Guest_Favorite_Product",
                FavoriteProductGuestModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("Guest_Favorite_Product") as? FavoriteProductGuestModel
        }
    // This runs in the view lifecycle scope, so the work is cancelled when the fragment's view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        authenticateUser(favoriteProductGuest)
    }
}
