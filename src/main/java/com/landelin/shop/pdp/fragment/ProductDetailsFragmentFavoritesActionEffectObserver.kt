/*
 * Turns the results of favorite actions into UI feedback. Successes and a full favorites list show
 * a snackbar through the fragment's snackBarHostState. Failures show a notice dialog instead. Each
 * outcome except a non-guest success also sets the heart icon. Any other effect type is ignored.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.pdp.viewmodel.FavoritesActionEffect

internal class ProductDetailsFragmentFavoritesActionEffectObserver (
    private val fragment: ProductDetailsFragment
): Function1<FavoritesActionEffect, Unit> {
  override fun invoke(it: FavoritesActionEffect) {
    if (it is FavoritesActionEffect.AddToFavoritesSuccess) {
      // A success that did not come from a guest login leaves the icon as it is and only shows the
      // snackbar.
      if (it.isFromGuestLogin) {
        fragment.setFavoriteState(true)
      }
      fragment.snackBarHostState.show(it.snackBarInfo.title, it.snackBarInfo.action, it.snackBarInfo.actionType)
    }
    else if (it is FavoritesActionEffect.RemoveFromFavoritesSuccess) {
      if (it.isFromGuestLogin) {
        fragment.setFavoriteState(false)
      }
      fragment.snackBarHostState.show(it.snackBarInfo.title, it.snackBarInfo.action, it.snackBarInfo.actionType)
    }
    else if (it is FavoritesActionEffect.MaxSizeReached) {
      // When the list is full, the icon is set to not-favorite.
      fragment.setFavoriteState(false)
      fragment.snackBarHostState.show(it.snackBarInfo.title, it.snackBarInfo.action, it.snackBarInfo.actionType)
    }
    else if (it is FavoritesActionEffect.RemoveFromFavoritesFailure) {
      // A failed remove sets the icon back to favorite, and a failed add below sets it to
      // not-favorite.
      fragment.setFavoriteState(true)
      // requireContext throws if the fragment is detached when the effect arrives.
      val activity = fragment.requireContext()
      AlertDialogUtil.showNoticeDialog(activity, it.errorBody, it.errorTitle, it.errorButton)
    }
    else if (it is FavoritesActionEffect.AddToFavoritesFailure) {
      fragment.setFavoriteState(false)
      val activity = fragment.requireContext()
      AlertDialogUtil.showNoticeDialog(activity, it.errorBody, it.errorTitle, it.errorButton)
    }
  }
}
