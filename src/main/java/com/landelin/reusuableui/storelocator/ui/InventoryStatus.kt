package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * One stock line of a store row: a dot drawn by [iconModifier] (size, shape, colour and its place
 * in the row) followed by the [status] text placed by [textModifier].
 */
@Composable
fun InventoryStatus(status: String, iconModifier: Modifier, textModifier: Modifier) {
    Box(modifier = iconModifier)
    Text(
        text = status,
        style = appFonts.plainText,
        modifier = textModifier.padding(start = 8.dp),
    )
}
