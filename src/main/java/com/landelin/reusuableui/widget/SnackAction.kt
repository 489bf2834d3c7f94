/*
 * Lists the choices a snackbar action can take: undo, view, or no action.
 */
package com.landelin.reusuableui.widget

sealed interface SnackAction {
    object Undo : SnackAction
    object View : SnackAction
    object None : SnackAction
}
