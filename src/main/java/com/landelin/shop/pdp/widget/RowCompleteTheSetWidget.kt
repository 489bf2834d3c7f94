/*
 * Draws a tappable, rounded 56dp row that shows a fixed title, a thumbnail loaded from a URL, an
 * optional count of remaining suggestions and a trailing arrow. The click is handled by the whole
 * row and passed on to onRowAction, so the children have no click handlers of their own. The
 * caller's modifier comes first in the chain. Every child has a test tag, and the row turns on
 * testTagsAsResourceId so UI automation can find those tags.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.pdp.viewmodel.RowCompleteTheSetUiModel
import com.landelin.shop.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowCompleteTheSetWidget(
    rowCompleteTheSet: RowCompleteTheSetUiModel,
    modifier: Modifier,
    onRowAction: () -> Unit
) {
    // The source is remembered so it outlives recompositions, and it is shared with clickable so
    // the ripple follows this row's press state.
    val interactionSource = remember { MutableInteractionSource() }
    // Red ripple used as the click indication below.
    val rippleColor = ripple(color = colorResource(id = R.color.red))

    // The caller's modifier runs before clip, so with padding(16.dp) the rounded area sits inside
    // that padding. Clipping before background and clickable rounds both the rectangle fill and
    // the ripple.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(56.dp)
            .background(colorResource(id = R.color.light_blue), RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = rippleColor,
                onClick = { onRowAction() }
            )
            .semantics(mergeDescendants = false) {
                // Expose test tags as resource ids for UI automation
                testTagsAsResourceId = true
            }
    ) {
        // weight(1f) gives the title all the width left after the other children are measured,
        // which pushes them to the end of the row.
        Text(
            text = stringResource(id = R.string.pdp_complete_the_set),
            style = appFonts.titleStyle,
            color = colorResource(id = R.color.pdp_brand_blue),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                .testTag(tag = "rowCompleteTheSetTitle")
        )

        // Padding comes after size, so the 40dp box keeps 32dp of width and 40dp of height for the
        // image.
        AsyncImage(
            model = rowCompleteTheSet.thumbnailUrl,
            contentDescription = "Complete the Set suggestion thumbnail",
            modifier = Modifier
                .size(40.dp)
                .padding(end = 8.dp)
                .testTag(tag = "rowCompleteTheSetThumbnailImage")
        )

        // A count of zero or less hides the label, and the arrow then sits right after the
        // thumbnail.
        if (rowCompleteTheSet.remainingItemsCount > 0) {
            // The count is passed as the format argument of the string resource.
            val remainingCountLabel =
                stringResource(
                    id = R.string.pdp_complete_the_set_suggestions_count,
                    rowCompleteTheSet.remainingItemsCount
                )

            Text(
                text = remainingCountLabel,
                style = appFonts.subtitleStyle,
                color = colorResource(id = R.color.dark_grey),
                fontWeight = FontWeight(400),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .testTag(tag = "rowCompleteTheSetRemainingCountLabel")
            )
        }

        // The arrow is only a visual cue, because taps are handled by the row.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Indicator Arrow",
            tint = colorResource(id = R.color.arrow_tint),
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag(tag = "rowCompleteTheSetArrowIcon")
        )
    }
}
