package com.landelin.shop.flp.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable


import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel.ChecklistSheetSideEffects

internal class SaveRemoveResultListener(
    private val screen: FavoritePublicListBottomSheetScreen,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // API 33 and later read the result with the typed getParcelable; older releases use the
        // deprecated untyped getParcelable under SAVE_REMOVE_FAVORITE_FROM_LIST_SIDE_EFFECT.
        val sideEffect: ChecklistSheetSideEffects? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.getParcelable("SAVE_REMOVE_FAVORITE_FROM_LIST_SIDE_EFFECT", ChecklistSheetSideEffects::class.java)
        } else {
            @Suppress("DEPRECATION")
            val legacy = result.getParcelable<Parcelable>(
                "SAVE_REMOVE_FAVORITE_FROM_LIST_SIDE_EFFECT"
            )
            // The as? cast gives null for a missing key or another type, and a null is not
            // posted.
            legacy as? ChecklistSheetSideEffects
        }
        sideEffect?.let { screen.viewModel.postSaveRemoveFavoriteSideEffect(it) }
    }
}
