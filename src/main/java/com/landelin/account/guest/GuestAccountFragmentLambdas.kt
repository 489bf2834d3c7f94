/*
 * Holds composable content for the guest account screen as values rather than functions. There are
 * two button labels: log in in white and sign up in teal. There is also a toolbar showing the
 * account title in the app's colors. Callers pass these values directly wherever a content slot is
 * expected.
 */
package com.landelin.account.guest

import com.landelin.account.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.AppBar

/**
 * The RowScope receiver lets this lambda fill slots that run content inside a Row, as button
 * content does.
 */
val guestAccountButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.log_in).uppercase(),
        style = appFonts.buttonTextStyle(),
        color = colorResource(id = R.color.white),
    )
}

val guestAccountSecondButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.sign_up).uppercase(),
        style = appFonts.buttonTextStyle(),
        color = colorResource(id = R.color.teal_00C3B7),
    )
}

/**
 * Has no receiver, so it fits a plain composable slot such as a top bar.
 */
val guestAccountToolbarLambda: @Composable () -> Unit = {
    AppBar(title = stringResource(id = R.string.account_title), titleStyle = appFonts.titleTextStyle(), contentColor = colorResource(id = R.color.primary), titleColor = colorResource(id = R.color.button_light_color))
}
