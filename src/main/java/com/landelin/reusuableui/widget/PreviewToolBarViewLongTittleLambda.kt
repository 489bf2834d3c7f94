/*
 * Renders a preview of AppCompactToolbarWidget with a title long enough to test ellipsis, next to
 * a default left icon, a subtitle and the SearchView right view.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal class PreviewToolBarViewLongTittleLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            titleParams = TextParams(
                "Long title description to check the ellipsis"
            ),
            subTitleParams = SubTitleParams("Sub Title"),
            rightViewType = RightViewType.SearchView,
        )
    }
}
