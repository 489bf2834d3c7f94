package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.model.FavoriteProductGuestModel
import kotlinx.coroutines.coroutineScope

/**
 * Signs the guest in from the product page and, when a guest favourite was pending ([model] not
 * null), applies it once signed in (see [ProductDetailsFragmentGuestFavoriteSignIn]).
 */
internal suspend fun authenticateUser(fragment: ProductDetailsFragment, model: FavoriteProductGuestModel?) =
    coroutineScope {
        ProductDetailsFragmentGuestFavoriteSignIn(fragment, model).invoke(this)
    }
