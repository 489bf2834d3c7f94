/*
 * Handles the guest favorite fragment result. It reads the FavoriteProductGuestModel stored under
 * "Guest_Favorite_Product" and passes it to authenticateUser in a coroutine.
 */
package com.landelin.shop.pdp.fragment

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import kotlinx.coroutines.launch

internal class GuestFavoriteResultListener(
    private val fragment: ProductDetailsFragment
) : (String, Bundle) -> Unit {

    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        // API 33+ reads through BundleCompat.getParcelable. Older versions use the deprecated
        // key-based lookup, where a wrong type yields null.
        val productGuest =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                androidx.core.os.BundleCompat.getParcelable(bundle, "Guest_Favorite_Product", FavoriteProductGuestModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("Guest_Favorite_Product") as? FavoriteProductGuestModel
            }

        // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed; viewLifecycleOwner throws if the fragment has no view when the result
        // arrives.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // productGuest may be null here when the key is missing or holds another type.
            authenticateUser(fragment, productGuest)
        }
    }
}
