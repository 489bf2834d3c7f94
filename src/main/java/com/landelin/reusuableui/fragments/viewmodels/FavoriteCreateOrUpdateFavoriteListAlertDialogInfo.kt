/*
 * Holds alert dialog text, carried by the ShowAlertDialogInfo side effect.
 */
package com.landelin.reusuableui.fragments.viewmodels

data class FavoriteCreateOrUpdateFavoriteListAlertDialogInfo(
    val title: String,
    val message: String,
    val buttonText: String
)
