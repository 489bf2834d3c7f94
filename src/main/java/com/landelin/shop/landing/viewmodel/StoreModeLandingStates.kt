package com.landelin.shop.landing.viewmodel

/** Header of the store-mode home. */
sealed class StoreModeLandingState {
    data class Ready(val storeName: String) : StoreModeLandingState()
    /** No store could be found for store mode; message says so. */
    data class StoreInfoUnknown(val message: String) : StoreModeLandingState()
}

/** Navigation the store-mode home asks of its fragment. */
sealed class StoreModeLandingEffect {
    object OnShowScoreCard : StoreModeLandingEffect()
    data class OnLeaveFeedback(val storeNumber: String) : StoreModeLandingEffect()
    data class OnShowOfferCard(val rewardCertificateCode: String, val expirationDate: String) : StoreModeLandingEffect()
    object OnStoreMapCardTapped : StoreModeLandingEffect()
}

/** Whether the rewards card (signed in) or the sign-in card shows on the store-mode home. */
sealed class StoreModeAuthenticationState {
    object StoreModeLoggedIn : StoreModeAuthenticationState()
    object StoreModeNotLoggedIn : StoreModeAuthenticationState()
}
