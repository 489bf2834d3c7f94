/*
 * Shows StrikethroughLineWidget in an IDE preview, inside a 56 dp tall box with 8 dp padding.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
fun PreviewStrikethroughLine() {
    // Padding comes after height, so the diagonal is drawn in the inner 40 dp only.
    StrikethroughLineWidget(Modifier.height(56.dp).padding(8.dp))
}
