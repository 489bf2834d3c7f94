package com.landelin.shop.pdp.fragment

import com.landelin.repositories.account.repository.AuthenticationState

/**
 * "Sign in" on the gold-exclusive banner: signs the user in and, once signed in, the page works
 * out its brand and gold-exclusive state again (the same follow-up as the favourite sign-in).
 */
@Suppress("FunctionName")
internal suspend fun ProductDetailsFragment.GoldExclusiveSignInAction() {
    val result = authenticationRepository.authenticate(requireActivity(), false)
    if (result is AuthenticationState.LoginSuccess) {
        productDetailsViewModel.onLoginSuccess()
    }
}
