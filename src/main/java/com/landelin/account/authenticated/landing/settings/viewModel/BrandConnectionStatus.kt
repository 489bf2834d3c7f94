package com.landelin.account.authenticated.landing.settings.viewModel

/** The connected-brands row of the settings screen, as it is drawn. */
sealed class BrandConnectionStatus {
    object Loading : BrandConnectionStatus()
    object NikeUnavailable : BrandConnectionStatus()
    data class NikeConnected(val header: String, val subheader: String) : BrandConnectionStatus()
    data class NikeNotConnected(val header: String, val subheader: String) : BrandConnectionStatus()
    object Failure : BrandConnectionStatus()
}
