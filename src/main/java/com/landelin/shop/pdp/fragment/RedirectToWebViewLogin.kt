/*
 * Shows the loading view while the login call suspends and hides it afterward, then handles the
 * result in a new coroutine on the fragment's lifecycleScope.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun ProductDetailsFragment.redirectToWebViewLogin() {
    binding.loadingView.visibility = View.VISIBLE

    val result = authenticationRepository.login(
        requireActivity(),
        false
    )
    binding.loadingView.visibility = View.GONE
    lifecycleScope.launch {
        handleAuthenticationResult(this@redirectToWebViewLogin, result)
    }
}
