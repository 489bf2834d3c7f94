/*
 * Closed set of user actions the brand-connect screen reports through one callback. Only the terms
 * event carries data, the URL to open; the rest are singletons.
 */
package com.landelin.reusuableui.onboardbrands.view

sealed interface BrandConnectEvent {
    data class TermsConditionActionListener(val url: String) : BrandConnectEvent
    object ConnectBrandButtonClickListener : BrandConnectEvent
    object CancelActionListener : BrandConnectEvent
    object LoginButtonClickListener : BrandConnectEvent
    object CreateAccountButtonClickListener : BrandConnectEvent
    object SignInButtonClickListener : BrandConnectEvent
    object CloseButtonClickListener : BrandConnectEvent
}
