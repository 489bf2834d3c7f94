/*
 * Runs authentication for ModernCartFragment. Only on LoginSuccess does it hide the progress bar
 * and mark the new favorites screen as viewed. It then replays the favorite or swipe-to-favorite
 * action from productInfoModel on cartViewModel.selectedItem, and opens the favorites deep link if
 * asked. Whatever the outcome, content is shown and the cart and summary reload.
 */
package com.landelin.moderncart.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.model.FavoriteProductGuestModel

@Suppress("CyclomaticComplexMethod", "LongMethod")
suspend fun ModernCartFragment.authenticateUser(productInfoModel: FavoriteProductGuestModel?) {
    val authenticationState = authenticationRepository.authenticate(requireActivity(), false)
    initialLoadDone = false
    when (authenticationState) {
        is AuthenticationState.LoginSuccess -> {
            binding?.progressBar?.visibility = View.GONE
            cartViewModel.viewedNewFavoritesScreen()
            productInfoModel?.let {
                if (it.isFavoriteAction) {
                    cartViewModel.selectedItem?.let { item ->
                        cartViewModel.saveToFavorite(item)
                    }
                }
                if (it.isSwipeAction) {
                    cartViewModel.selectedItem?.let { item ->
                        cartViewModel.updateFavoriteState(item)
                        analyticsManager.trackEvent("SwipeToFavorite")
                    }
                }
                // Cleared after the replay so a later login does not apply the same item again.
                cartViewModel.selectedItem = null
            }
            if (authenticationState.shouldNavigate) {
                findNavController().navigate(deepLinkNavigation.favoritesUrl(true))
            }
        }

        else -> Unit
    }
    setContentVisibility(View.VISIBLE)
    cartViewModel.loadCartAndOrderSummary(true, false)
}
