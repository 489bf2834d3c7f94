package com.landelin.shop.storemode.view

/** Taps on the store map screen, handed to the fragment's listener. */
sealed class StoreMapUiEvent {
    /** OK on the "map unavailable" dialog or on the feedback sheet. */
    object OnOKClicked : StoreMapUiEvent()
    /** The feedback card was tapped: the feedback sheet opens. */
    object ShowBottomSheet : StoreMapUiEvent()
}

/** What the fragment does in answer to the screen. */
sealed class StoreMapEffect {
    data class OnNavigateToFeedBack(val isPositive: Boolean) : StoreMapEffect()
    object OnReloadMap : StoreMapEffect()
    object OnNavigateBack : StoreMapEffect()
    data class OnTabSelected(val index: Int) : StoreMapEffect()
}
