/*
 * Shows a confirmation dialog before an address is deleted, with a delete title, the caller's
 * message, and delete and cancel button labels.
 */
package com.landelin.account.authenticated.landing.address.ui

import com.landelin.account.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.landelin.reusuableui.widget.showAlertDialog

@Composable
fun DeleteDialogContent(
    message: String,
    onConfirm: (String) -> Unit
) {

    // onNoClick passes whatever string showAlertDialog hands it to onConfirm, and no separate yes
    // handler is given; the DialogProperties ask that neither back press nor a tap outside dismiss
    // it.
    showAlertDialog(
        title = stringResource(id = R.string.delete_address_text),
        message = message,
        yesTitle = stringResource(id = R.string.delete_address_button_text),
        noTitle = stringResource(id = R.string.cancel),
        onNoClick = { onConfirm(it) },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}
