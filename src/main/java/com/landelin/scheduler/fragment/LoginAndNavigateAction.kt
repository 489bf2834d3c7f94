/*
 * Ensures the user is logged in, then loads customer information and, when the login result asks
 * for it, opens the additional account info screen.
 */
package com.landelin.scheduler.fragment

import androidx.navigation.fragment.findNavController
import com.landelin.repositories.account.repository.AuthenticationState

internal class LoginAndNavigateAction(private val fragment: SchedulerDetailFragment) {
    suspend fun loginAndNavigate() = with(fragment) {
        // Any state other than LoginSuccess yields null, so nothing further runs.
        authenticationRepository.ensureLoggedIn(
            requireActivity(),
            false
        )
            .let { authenticationState -> authenticationState as? AuthenticationState.LoginSuccess }
            ?.let {
                // Authentication Success.
                detailViewModel.showLoading(true)
                detailViewModel.fetchCustomerInformationPostLogin()

                // When shouldNavigate is false, the loader turned on above stays on.
                if (it.shouldNavigate) {
                    detailViewModel.showLoading(false)
                    findNavController().navigate(deepLinkNavigation.additionalAccountInfoUrl())
                }
            }
    }
}
