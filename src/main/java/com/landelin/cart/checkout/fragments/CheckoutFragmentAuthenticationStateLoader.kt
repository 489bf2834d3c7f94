/*
 * Runs as a suspend block on the checkout screen. It reads the authentication state, passing the
 * activity and false. Then it sends a "Checkout" analytics event. On a successful login it shows
 * the auth view; otherwise it hides the loading indicator.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.repositories.account.repository.AuthenticationState
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

internal class CheckoutFragmentAuthenticationStateLoader(private val fragment: CheckoutFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loginStatus = fragment.authenticationRepository.getAuthenticationState(
            fragment.requireActivity(),
            false
        )
        val viewModel = fragment.viewModel
        val properties = HashMap<String, String>()
        // The event is sent whatever the login result, with CheckoutType set to "LoggedIn : "
        // followed by the user status.
        properties["CheckoutType"] = "LoggedIn : ${viewModel.userManager.getUserStatus()}"
        viewModel.analyticsManager.trackEvent("Checkout", properties)
        if (loginStatus is AuthenticationState.LoginSuccess) {
            fragment.setAuthViewVisible(true)
        } else {
            fragment.setLoadingVisibility(View.GONE)
        }
    }
}
