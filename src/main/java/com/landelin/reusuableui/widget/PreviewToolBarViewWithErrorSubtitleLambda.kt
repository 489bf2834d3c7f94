/*
 * Renders a preview of AppCompactToolbarWidget with a default left icon, a title, the SearchView
 * right view and a subtitle marked isError = true.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal class PreviewToolBarViewWithErrorSubtitleLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            titleParams = TextParams(
                "Title"
            ),
            subTitleParams = SubTitleParams("Sub Title", isError = true),
            rightViewType = RightViewType.SearchView,
        )
    }
}
