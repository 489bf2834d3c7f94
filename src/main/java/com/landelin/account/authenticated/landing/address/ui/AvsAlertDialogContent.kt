package com.landelin.account.authenticated.landing.address.ui

import com.landelin.account.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.widget.showAlertDialog

@Composable
fun AvsAlertDialogContent(
    message: String,
    onConfirm: (String) -> Unit
) {

    // The fixed instruction comes first, then a blank line, then the caller's message; the label of
    // the button tapped (keep the address, or close to try a different one) goes to onConfirm.
    showAlertDialog(
        title = stringResource(id = R.string.not_valid_address),
        message =
        "${stringResource(id = R.string.choose_to_keep_same_address_or_try_different_one)}" +
                "\n\n${message}",
        yesTitle = stringResource(id = R.string.address_keep_label),
        noTitle = stringResource(id = R.string.address_close_label),
        onNoClick = { onConfirm(it) }
    )
}
