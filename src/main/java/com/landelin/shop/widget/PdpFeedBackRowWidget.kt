package com.landelin.shop.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.landelin.reusuableui.composables.components.PrimaryCard
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.shop.R

/***
 * This PDP helper widget is used to visual wrap Pdp Feed back rows into Material Card and if needed
 * thare is possibility to provide custom elevation resource.
 * Data class use is for grouping parameters
 * In all other cases returns inner content unchanged.
 */
@Composable
fun PdpFeedBackRowWidget(
    modifier: Modifier = Modifier,
    elevationRes: Int = R.dimen.pdp_feedback_row_elevation,
    wrapIntoCard: Boolean = false,
    content: @Composable () -> Unit
) {
    // When false, content is emitted as is, and modifier and elevationRes are ignored.
    if (wrapIntoCard) {
        // elevationRes follows named arguments without a name, so Kotlin only accepts it while it
        // stays the third parameter of PrimaryCardData.
        PrimaryCard(
            modifier = modifier,
            contentModifier = Modifier.padding(
                horizontal = AppTheme.cardPadding,
                vertical = AppTheme.cardPadding
            ),
            data = PrimaryCardData(
                backgroundColor = R.color.background_white,
                cardShape = RoundedCornerShape(
                    dimensionResource(id = R.dimen.rounded_corner_shape_res)
                ),
                cardElevation = elevationRes,
            ),
        ) {
            content.invoke()
        }
    } else {
        content.invoke()
    }
}

@Composable
@Preview
private fun PreviewPdpFeedBackRowWidget() {
    PdpFeedBackRowWidget {}
}

@Composable
@Preview
private fun PreviewWrapIntoCardPdpFeedBackRowWidget() {
    // Content is empty, so this preview shows only the card with its padding and rounded corners.
    PdpFeedBackRowWidget(
        wrapIntoCard = true,
    ) {}

}
