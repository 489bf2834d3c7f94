/*
 * Renders the start return button label: it reads the string through the current context and
 * converts it to upper case before drawing it in the button text style.
 */
package com.landelin.account.orders

import com.landelin.account.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 *  Label of the start return button, shown in upper case
 */
object ReturnButtonContent {
    /**
     * uppercase() uses locale-invariant rules, so the label looks the same whatever the device
     * locale is.
     */
    val content: @Composable RowScope.() -> Unit = {
        val text = LocalContext.current.getString(R.string.start_return_button).uppercase()
        Text(text, color = colorResource(R.color.weak_smith), style = appFonts.buttonTextStyle)
    }
}
