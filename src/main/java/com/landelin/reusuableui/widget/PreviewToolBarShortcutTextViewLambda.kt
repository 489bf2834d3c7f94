/*
 * Renders a preview of AppCompactToolbarWidget with only a title and an ActionButtonInfo right
 * view built from ActionButtonInfo(true); it passes no left icon.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.composables.fonts.appFonts

@Suppress("UNUSED")
internal class PreviewToolBarShortcutTextViewLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppCompactToolbarWidget(
            titleParams = TextParams("Title", textStyle = appFonts.titleStyle()),
            rightViewType = RightViewType.ActionButtonInfo(ActionButtonInfo(true)),
        )
    }
}
