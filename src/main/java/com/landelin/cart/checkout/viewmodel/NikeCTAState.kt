package com.landelin.cart.checkout.viewmodel

/** What the order confirmation shows for the Nike connect banner. */
sealed interface NikeCTAState {
    data class ShowNikeLoggedInCTA(val title: String, val subtitle: String) : NikeCTAState
    data class ShowNikeGuestCTA(val title: String, val subtitle: String) : NikeCTAState
    data object HideNikeCTA : NikeCTAState
}
