package com.landelin.shop.landing.viewmodel

/** One-off events of the shop landing screen. */
sealed class ShopLandingEffect {
    /** The user is in a store with store mode on: the landing switches to the store-mode home. */
    object InStoreMode : ShopLandingEffect()
}

/** Partner-brand link state for the landing's brand tab. */
sealed class BrandLandingConnectedStatus {
    data class OnNikeConnected(val tabName: String) : BrandLandingConnectedStatus()
    object OnNikeNotConnected : BrandLandingConnectedStatus()
    data class OnNikeConnectedFailure(val message: String) : BrandLandingConnectedStatus()
}

/** Where a brand-activation deep link leads. */
sealed class BrandActivationDeeplinkEffect {
    object ShowOnboardBrandsPage : BrandActivationDeeplinkEffect()
    object ShowConnectBrandsPage : BrandActivationDeeplinkEffect()
    object ShowNothing : BrandActivationDeeplinkEffect()
}

/** The store-mode call to action over the bottom navigation, shown near a store. */
sealed class StoreModeBottomNavState {
    data class DisplayBottomCta(val title: String, val subtitle: String, val cta: String) : StoreModeBottomNavState()
    object HideBottomCta : StoreModeBottomNavState()
}
