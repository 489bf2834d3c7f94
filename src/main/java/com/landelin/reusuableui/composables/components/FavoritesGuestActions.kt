package com.landelin.reusuableui.composables.components

/**
 * Taps on the guest favorites sheet: close icon, "maybe later" and "sign in".
 */
sealed class FavoritesGuestActions {
    object onCloseClick : FavoritesGuestActions()

    object onMaybeLaterClick : FavoritesGuestActions()

    object onSignInClick : FavoritesGuestActions()
}
