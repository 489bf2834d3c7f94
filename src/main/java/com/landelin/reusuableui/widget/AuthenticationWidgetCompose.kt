package com.landelin.reusuableui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Compose form of the [AuthenticationWidget] view: a full-width clickable row with the sign-in /
 * register [label] (an empty label leaves the row blank, like the view hides its text). A tap
 * anywhere on the row calls [onClick].
 */
@Composable
fun AuthenticationWidget(
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Text(
        text = label,
        style = appFonts.plainText,
        modifier = modifier
            .fillMaxWidth()
            .testTag("authenticationWidgetLabel")
            .clickable { onClick() }
            .padding(16.dp)
    )
}
