/*
 * Renders a preview of AppCompactToolbarWidget with a default left icon, a title, the plain
 * subtitle "8 items" and a right view that shows the ic_search_orange drawable as an icon.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Suppress("UNUSED")
internal class PreviewToolBarSubtitleParamsViewLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            titleParams = TextParams("Title", textStyle = appFonts.titleStyle()),
            subTitleParams = SubTitleParams("8 items"),
            rightViewType = RightViewType.Icon(RightIconParams(iconRes = R.drawable.ic_search_orange)),
        )
    }
}
