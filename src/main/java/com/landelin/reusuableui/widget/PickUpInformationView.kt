/*
 * Draws one full-width notice row, a small tinted info icon followed by the given text, inside a
 * padded fog-coloured box with 4dp rounded corners. The caller's modifier comes first in the
 * chain, so its own size or spacing applies before the row fills the width.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The pickup card's information line: an info icon before [text], on a light rounded background.
 */
@Composable
fun drawInformationView(text: String, modifier: Modifier = Modifier) {
    // The background is set before the padding, so the fog colour and rounded shape also cover the
    // 12dp inset. The tag lets UI tests find the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.fog), RoundedCornerShape(4.dp))
            .padding(12.dp)
            .testTag("informationView"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // text.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colorResource(id = R.color.gray400)
        )
        Text(text = text, modifier = Modifier.padding(start = 8.dp), style = appFonts.bodySmall)
    }
}
