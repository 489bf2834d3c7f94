/*
 * Outcomes of a brand token refresh: success, failure with a message to show, or nothing to
 * refresh.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

sealed class BrandTokenRefreshStatus {
    object OnBrandTokenRefreshSuccess : BrandTokenRefreshStatus()
    data class OnBrandTokenRefreshFailure(val brandErrorMessage: String) : BrandTokenRefreshStatus()
    object OnBrandTokenRefreshNotRequired : BrandTokenRefreshStatus()
}
