/*
 * Events the sheet's composables send to the fragment: close, or save with the typed name and
 * visibility flag.
 */
package com.landelin.reusuableui.fragments

internal sealed interface FavoriteNewListBottomSheetEvent {

    data object OnCloseIconClick : FavoriteNewListBottomSheetEvent
    data class OnSaveButtonClick(
        val listName: String,
        val isPublic: Boolean
    ) : FavoriteNewListBottomSheetEvent
}
