/*
 * Renders a preview of AppCompactToolbarWidget with a default left icon and a title centred in two
 * ways, by TextAlign.Center and by isCenterTitle = true; it passes no subtitle and no right view.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.landelin.reusuableui.composables.fonts.appFonts

@Suppress("UNUSED")
internal class PreviewToolBarShimmerCenterTittleViewLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            titleParams = TextParams(
                "Title",
                textStyle = appFonts.titleStyle(),
                textAlign = TextAlign.Center,
                isCenterTitle = true
            ),
        )
    }
}
