/*
 * Signs in a guest from the product page. On LoginSuccess it tells the view model, then toggles
 * the favorite with true if a guest model was supplied. Any other authentication state leaves
 * everything unchanged.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsFragmentGuestFavoriteSignIn (
    private val fragment: ProductDetailsFragment,
    private val model: FavoriteProductGuestModel?
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val result = fragment.authenticationRepository.authenticate(fragment.requireActivity(), false)
    if (result is AuthenticationState.LoginSuccess) {
      fragment.productDetailsViewModel.onLoginSuccess()
      // Only the model's nullness matters here, and none of its fields are read.
      if (model != null) fragment.productDetailsViewModel.toggleFavorite(true)
    }
  }
}
