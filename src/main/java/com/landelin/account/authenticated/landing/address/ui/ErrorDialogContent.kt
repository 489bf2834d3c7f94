/*
 * Shows an error dialog with a fixed title and the caller's message, and hands the string from its
 * button handler to onConfirm.
 */
package com.landelin.account.authenticated.landing.address.ui

import com.landelin.account.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.widget.showAlertDialog

@Composable
fun ErrorDialogContent(
    message: String,
    onConfirm: (String) -> Unit
) {
    // Only noTitle carries a label (OK), and its handler is the one wired to onConfirm.
    showAlertDialog(
        title = stringResource(id = R.string.error_alert_dialog_title),
        message = message,
        yesTitle = "",
        noTitle = stringResource(id = R.string.ok_button_text),
        onNoClick = { onConfirm(it) }
    )
}
