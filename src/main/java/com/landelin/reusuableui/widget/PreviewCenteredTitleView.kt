/*
 * Preview with a default left icon and a plain title aligned to the centre. Every other toolbar
 * argument is left out, so its default applies.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun PreviewCenteredTitleView() {
    AppCompactToolbarWidget(
        leftIconParams = LeftIconParams(),
        titleParams = TextParams(text = "Title", textAlign = TextAlign.Center)
    )
}
