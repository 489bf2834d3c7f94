package com.landelin.reusuableui.fragments.viewmodels

/**
 * Represents the side effects that can occur when creating or updating a favorite list.
 *
 * - [UpdateListSuccess]: Indicates that the list was successfully updated.
 * - [CreateListSuccess]: Indicates that the list was successfully created.
 * - [ShowAlertDialogInfo]: Contains information to be displayed in an alert dialog.
 * - [ListUnchanged]: Indicates that the list was not changed.
 */
sealed class FavoriteCreateOrUpdateFavoriteListSideEffect {

    /**
     * This has the same fields as CreateListSuccess but is a separate type, so a handler can tell
     * an update from a create.
     */
    data class UpdateListSuccess(
        val listName: String,
        val isPublic: Boolean,
    ) : FavoriteCreateOrUpdateFavoriteListSideEffect()

    data class CreateListSuccess(
        val listName: String,
        val isPublic: Boolean,
    ) : FavoriteCreateOrUpdateFavoriteListSideEffect()

    data class ShowAlertDialogInfo(
        val dialogInfo: FavoriteCreateOrUpdateFavoriteListAlertDialogInfo
    ) : FavoriteCreateOrUpdateFavoriteListSideEffect()

    /**
     * This carries the same fields as the success effects, so name and visibility are available in
     * every non-dialog case.
     */
    data class ListUnchanged(
        val listName: String,
        val isPublic: Boolean,
    ) : FavoriteCreateOrUpdateFavoriteListSideEffect()
}
