/*
 * Previews a full-width Material button with a grey background whose content is startReturnLabel,
 * so its look can be checked without real click handling.
 */
package com.landelin.account.orders.widget

import com.landelin.account.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewOrderDetailsWidgetButton() {
    // colorResource reads the grey from app resources during composition, so the preview follows
    // that resource value.
    val colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.grey_text_color))
    // The click handler does nothing, because the preview only shows appearance.
    val onClick = {}
    // Height is set before padding, so the 16.dp vertical padding sits inside the 80.dp slot and
    // leaves 80 - 2 × 16 = 48.dp for the button itself.
    val modifier = Modifier
        .fillMaxWidth()
        .height(80.dp)
        .padding(horizontal = 8.dp, vertical = 16.dp)
    // startReturnLabel is passed as the Button content, so the label shown is whatever that value
    // draws.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        content = startReturnLabel
    )
}
