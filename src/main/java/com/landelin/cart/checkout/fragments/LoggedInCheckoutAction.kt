/*
 * Runs the signed-in checkout step. It fetches the authentication state, hides the progress bar
 * and records a Checkout analytics state. On login success it also hides the summary and may
 * navigate home.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.findNavController

class LoggedInCheckoutAction(private val fragment: OrderConfirmationFragment) {
    suspend operator fun invoke() {
        val authenticationState = fragment.authenticationRepository.getAuthenticationState(
            fragment.requireActivity(),
            false
        )
        fragment.binding?.progressBar?.visibility = View.GONE
        val viewModel = fragment.viewModel
        val checkoutData = HashMap<String, String>()
        // The value reads "LoggedIn : true" or "LoggedIn : false", taken from isLoggedIn at this
        // moment rather than from the fetched state.
        checkoutData["CheckoutType"] = "LoggedIn : " + fragment.authenticationRepository.isLoggedIn()
        viewModel.analyticsManager.trackStateWithData("Checkout", checkoutData)

        if (authenticationState is com.landelin.repositories.account.repository.AuthenticationState.LoginSuccess) {
            fragment.binding?.summaryLayout?.visibility = View.GONE

            if (authenticationState.shouldNavigate) {
                fragment.findNavController().navigate(fragment.deepLinkNavigation.homeUrl(true))
            }
        }
    }
}
