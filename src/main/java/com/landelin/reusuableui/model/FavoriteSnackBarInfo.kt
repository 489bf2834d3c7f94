package com.landelin.reusuableui.model

import com.landelin.reusuableui.widget.SnackAction

/**
 * Groups a snackbar's title, its action label and the SnackAction that the action triggers.
 */
data class FavoriteSnackBarInfo(
    val title: String,
    val action: String,
    val actionType: SnackAction
)
