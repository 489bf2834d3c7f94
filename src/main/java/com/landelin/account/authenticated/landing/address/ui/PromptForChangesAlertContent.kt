/*
 * Shows a warning alert that asks the user to confirm changes, and draws it when an instance is
 * invoked inside composition. Its title and button labels come from string resources. The confirm
 * action passes the dialog's string to onConfirm.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.landelin.account.R
import com.landelin.reusuableui.widget.showAlertDialog

data class PromptForChangesAlertContent(
    private val message: String,
    val onConfirm: (String) -> Unit,
) {
    /**
     * Because it is an invoke operator, a caller draws the alert with content() from inside a
     * composable.
     */
    @Composable
    operator fun invoke() {
        val alertTitle = stringResource(R.string.account_create_address_changes_alert_title)
        val confirmLabel = stringResource(R.string.website_confirm)
        val cancelLabel = stringResource(R.string.addr_dialog_cancel)
        val editMessage = stringResource(R.string.addr_dialog_edit)
        // With both flags false, neither the back button nor a tap outside the dialog closes it.
        val dialogProperties =
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            )
        // okAction passes the String that the dialog supplies to onConfirm unchanged.
        showAlertDialog(
            title = alertTitle,
            message = message,
            oKLabel = confirmLabel,
            cancelLabel = cancelLabel,
            editMessage = editMessage,
            okAction = { onConfirm(it) },
            icAler = R.drawable.error_warning_circle_red,
            dialogProperties = dialogProperties,
        )
    }
}
