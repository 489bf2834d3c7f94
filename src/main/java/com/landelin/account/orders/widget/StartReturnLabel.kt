/*
 * Shows one uppercase "start a return" text, accent dark blue, in the app text style, callable
 * only within a RowScope.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.landelin.account.R
import com.landelin.reusuableui.composables.fonts.appFonts

import java.util.Locale

private object StartReturnLabel {
    @Composable
    operator fun RowScope.invoke() {
        // Locale.ROOT keeps the uppercasing independent of the device language.
        Text(
            text = "start a return".uppercase(Locale.ROOT),
            color = colorResource(id = R.color.accent_dark_blue_text),
            style = appFonts.textStyle()
        )
    }
}
