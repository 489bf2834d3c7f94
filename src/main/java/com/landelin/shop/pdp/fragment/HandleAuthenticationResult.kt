package com.landelin.shop.pdp.fragment

import com.landelin.repositories.account.repository.AuthenticationState

/**
 * Follow-up of the web-view sign-in: once signed in, the page works out its brand and
 * gold-exclusive state again (the same as the gold-exclusive sign-in); any other result leaves
 * the page as it is.
 */
internal fun handleAuthenticationResult(fragment: ProductDetailsFragment, result: AuthenticationState) {
    if (result is AuthenticationState.LoginSuccess) {
        fragment.productDetailsViewModel.onLoginSuccess()
    }
}
