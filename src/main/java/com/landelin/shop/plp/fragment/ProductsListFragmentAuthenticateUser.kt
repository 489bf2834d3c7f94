package com.landelin.shop.plp.fragment

import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.model.FavoriteProductGuestModel

/**
 * Only a successful login does follow-up work. Any other outcome leaves the pending favorite model
 * set.
 */
internal suspend fun ProductsListFragment.authenticateUser(model: FavoriteProductGuestModel?) {
    when (authenticationRepository.authenticate(requireActivity(), false)) {
        is AuthenticationState.LoginSuccess -> {
            viewModel.onLoginSuccess()
            model?.let {
                // Applies the guest model's isAddFavorite (the state the guest asked for) to the
                // pending model, then clears it so it is not applied again.
                handleFavoriteAction(
                    viewModel.pendingFavoriteModel,
                    isAddingFavorite = it.isAddFavorite,
                    isUndo = false
                )
                viewModel.pendingFavoriteModel = null
            }
        }

        else -> {

        }
    }
}
