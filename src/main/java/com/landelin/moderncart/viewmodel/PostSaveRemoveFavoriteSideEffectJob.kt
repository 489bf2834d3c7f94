/*
 * Reacts to a side effect from the checklist (favourites list) sheet after a save or removal. A
 * successful close flips the favourite icon in the background and records list analytics by view
 * type. A failed close emits an alert-dialog effect with the error's title, body and button label.
 * Any other side effect is ignored.
 */
package com.landelin.moderncart.viewmodel

import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel.ChecklistSheetSideEffects
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel.ChecklistSheetSideEffects.CloseChecklistSheet
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel.ChecklistSheetSideEffects.CloseChecklistSheetWithFailure
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PostSaveRemoveFavoriteSideEffectJob(
    private val sideEffect: ChecklistSheetSideEffects,
    private val viewModel: ModernCartViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Snack bar info exists only for a successful close, and for any other side effect this is
        // null.
        val snackBarInfo: FavoriteSnackBarInfo? = (sideEffect as? CloseChecklistSheet)?.snackBarInfo
        when (sideEffect) {

            is CloseChecklistSheet -> {
                // Launched on the view model's IO scope without waiting, so the analytics below
                // are tracked without waiting for the icon flip.
                viewModel.ioScope.launch {
                    viewModel.flipFavoriteIcon(
                        type = sideEffect.viewType, snackBarMessage = snackBarInfo
                    )
                }

                // Only the add and remove views send analytics, as AddToList or RemoveFromList
                // with the number of lists changed, and other view types send nothing.
                when (sideEffect.viewType) {
                    CheckListViewType.ADD_FAVORITE_VIEW -> {
                        viewModel.trackListsAnalytics(
                            eCode = sideEffect.eCode,
                            sku = sideEffect.sku,
                            listEvent = "AddToList",
                            changedCount = sideEffect.listsChangedCount,
                        )
                    }

                    CheckListViewType.REMOVE_FAVORITE_VIEW -> {
                        viewModel.trackListsAnalytics(
                            eCode = sideEffect.eCode,
                            sku = sideEffect.sku,
                            listEvent = "RemoveFromList",
                            changedCount = sideEffect.listsChangedCount,
                        )
                    }

                    else -> Unit
                }
            }

            is CloseChecklistSheetWithFailure -> {
                viewModel.effects.emit(
                    FavoritesActionEffect.AddToFavoritesFailure(
                        info = AlertDialogInfo(
                            buttonLabel = sideEffect.buttonLabel,
                            message = sideEffect.errorBody,
                            title = sideEffect.errorTitle,
                        )
                    )
                )
            }

            else -> Unit
        }
    }
}
