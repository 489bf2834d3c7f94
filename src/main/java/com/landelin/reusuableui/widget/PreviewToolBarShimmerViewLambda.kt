package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Suppress("UNUSED")
internal class PreviewToolBarShimmerViewLambda(private val changedFlags: Int) :
    @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Shimmer preview: isCompact = true with a sample date subtitle, an icon on the
        // right, and a title that is not centred.
        AppCompactToolbarWidget(
            leftIconParams = LeftIconParams(),
            titleParams = TextParams("Title", textStyle = appFonts.titleStyle(), isCenterTitle = false),
            subTitleParams = SubTitleParams("Apr 10,2023", textStyle = appFonts.subtitleStyle()),
            rightViewType = RightViewType.Icon(RightIconParams(iconRes = R.drawable.ic_more_vertical)),
            isCompact = true,
        )
    }
}
