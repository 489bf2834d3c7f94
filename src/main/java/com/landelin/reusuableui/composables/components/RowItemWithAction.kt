/*
 * Draws one tappable list row, 56dp high, and a loading placeholder of the same height. The row
 * has a left group (optional leading image, title, optional subtitle) and a right group (optional
 * single-line action text, optional trailing icon). SpaceBetween pushes the two groups to opposite
 * edges, with a fixed spacer between them. Which optional parts appear depends only on whether
 * leadingIconRes, subtitle and actionText are null, and on showActionIcon. The placeholder draws
 * two shimmer bars sized so that its own height also comes to 56dp.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * RowItemWithAction is a composable row with a title, an optional subtitle, and an optional action text and icon.
 *
 * @param leadingIconRes The ID of the leading icon resource.
 * @param contentDescription The content description for the icon.
 * @param title The title text.
 * @param subtitle The subtitle text.
 * @param actionText The action text.
 * @param testTag The tag for testing.
 */
@Composable
fun RowItemWithAction(
    modifier: Modifier = Modifier,
    leadingIconRes: Int? = null,
    contentDescription: String,
    title: String,
    @ColorRes titleColorRes: Int = R.color.onPrimaryTextColor,
    subtitle: String? = null,
    actionText: String? = null,
    showActionIcon: Boolean,
    actionIcon: ImageVector = Icons.Filled.KeyboardArrowRight,
    @ColorRes actionIconColorRes: Int = R.color.action_arrow_color,
    testTag: String,
    contentPadding: PaddingValues = PaddingValues(
        start = dimensionResource(id = R.dimen.dimen_16),
        top = dimensionResource(id = R.dimen.dimen_8),
        end = dimensionResource(id = R.dimen.dimen_24),
        bottom = dimensionResource(id = R.dimen.dimen_8)
    ),
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source, and any ripple in progress on it, survives
    // recomposition; it is passed to clickable together with the ripple indication below.
    val interactionSource = remember { MutableInteractionSource() }
    // Ripple tint color resource
    val rippleIndication = ripple(color = colorResource(id = R.color.row_item_ripple_color))

    // Modifier order matters here. Because clickable comes before height and padding, the whole
    // 56dp area, padding included, takes taps and shows the ripple. Because padding comes after
    // height, it is taken from inside the 56dp rather than added to it.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = onClick
            )
            .height(56.dp)
            .padding(contentPadding)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
            }
            .testTag(testTag),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The left group wraps its content, so it is only as wide as the image plus the wider of
        // title and subtitle.
        Row(
           modifier = Modifier.wrapContentWidth(),
           verticalAlignment = Alignment.CenterVertically,
           horizontalArrangement = Arrangement.Start
        ) {
            // Drawn only when an image resource is given; the box keeps a fixed square size
            // whatever the drawable's own dimensions, and the image is centred inside it.
            leadingIconRes?.let {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(dimensionResource(id = R.dimen.dimen_32))
                        .testTag("leadingIconView")
                ) {
                    Image(
                        painter = painterResource(id = leadingIconRes),
                        contentDescription = contentDescription,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            // The start padding uses the same null check as the image. With an image, the gap to
            // the text is the box's 8dp end padding plus dimen_14; without one, the text is
            // indented only dimen_5 past the row padding.
            Column(
                modifier = Modifier.padding(
                    start = if (leadingIconRes != null) dimensionResource(id = R.dimen.dimen_14) else dimensionResource(id = R.dimen.dimen_5)
                )
            )
            {
                // The title colour comes from the caller's resource, while the subtitle and action
                // text always use onPrimaryTextColor.
                Text(
                    text = title,
                    modifier = Modifier.testTag("title"),
                    color = colorResource(id = titleColorRes),
                    style = appFonts.title2
                )
                // Skipped when subtitle is null, which leaves the title alone in the column,
                // centred vertically by the outer row.
                subtitle?.let {
                    Text(
                        text = subtitle,
                        modifier = Modifier.testTag("subtitle"),
                        color = colorResource(id = R.color.onPrimaryTextColor),
                        style = appFonts.subTitle3
                    )
                }
            }
        }
        // Keeps at least dimen_48 between the two groups; SpaceBetween spreads any leftover width
        // around it, so the groups still sit at the row's edges.
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dimen_48)))
        // The right group is measured after the left group and the spacer, so it gets only the
        // width that is left over.
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // The weight makes this text measured after the fixed-size icon box, so it fills
            // whatever width this row has left. With maxLines 1 and Ellipsis, a long value such as
            // "Acme Warehouse Sale" is cut off instead of pushing the icon out of the row.
            actionText?.let {
                Text(
                    text = actionText,
                    modifier = Modifier.testTag("actionText").weight(1f, fill = true),
                    color = colorResource(id = R.color.onPrimaryTextColor),
                    style = appFonts.subTitle2,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The 48dp box is larger than the icon, and the icon is aligned to its end edge. The
            // icon therefore lines up with the row's end padding, and the box adds blank space
            // only on its start side.
            if (showActionIcon) {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.dimen_48))
                        .testTag("actionIcon"),
                ) {
                    Icon(
                        imageVector = actionIcon,
                        contentDescription = "Indicator Arrow",
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        tint = colorResource(id = actionIconColorRes)
                    )
                }
            }
        }
    }
}

/**
 * Loading placeholder for this row. Each bar is 23dp high with 16.5dp above and below, so the row
 * measures 16.5 + 23 + 16.5 = 56dp, the same height as RowItemWithAction.
 */
@Composable
fun RowItemWithActionShimmer(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Created once and shared, so both bars are painted with the same brush.
        val shimmerBrush = shimmerBrush()
        // Title-sized bar. Padding is applied before width, so the box is 16 + 95 = 111dp wide and
        // its inner area is 95 by 23dp.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.5.dp, bottom = 16.5.dp)
                .width(95.dp)
                .height(23.dp)
        ) {
            // Fills the box's inner area after padding and carries the shimmer as its background.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(shimmerBrush)
            )
        }
        // Action-sized bar, 46dp wide. SpaceBetween places it at the far edge, and its end padding
        // keeps it 16dp in from that edge.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.5.dp, end = 16.dp, bottom = 16.5.dp)
                .width(46.dp)
                .height(23.dp)
        ) {
            // Same fill as the first bar, here covering the inner 46 by 23dp.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(shimmerBrush)
            )
        }
    }
}
