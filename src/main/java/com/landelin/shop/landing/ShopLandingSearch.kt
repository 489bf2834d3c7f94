package com.landelin.shop.landing

import androidx.navigation.fragment.findNavController

/** Search bar of the shop landing: opens the search screen with the toolbar animation. */
fun configureSearchClickListenerBlock(fragment: ShopLandingFragment) {
    fragment.analyticManager.trackEvent("Home_Search")
    fragment.findNavController().navigate(
        ShopLandingFragmentDirections.ActionFragmentShopLandingToFragmentSearch(
            preventToolbarAnimation = false,
            notifySearchCancelResultName = null,
        )
    )
}
