package com.landelin.shop.flp.ui

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

/**
 * Result callback for the guest favorite flow: re-checks authentication and
 * hands the resulting state to the view model.
 */
internal class HandleGuestFavoriteResultCallback(
    private val screen: FavoritePublicListBottomSheetScreen
) : (String, Bundle) -> Unit {
    
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Scoped to the view lifecycle, so the check is cancelled if the view is destroyed first.
        // The result key and bundle are not read.
        screen.viewLifecycleOwner.lifecycleScope.launch {
            // requireActivity throws if the screen is no longer attached when this runs.
            val state = screen.authenticationRepository.authenticate(screen.requireActivity(), false)
            screen.viewModel.handleGuestFavoritesFlowResult(state)
        }
    }
}
