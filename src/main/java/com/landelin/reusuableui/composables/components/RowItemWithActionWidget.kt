package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.AppFonts

/**
 * @param modifier Modifier The modifier of this component.
 * @param titleStyle TextStyle The default title style. Use [AppFonts] to get default sample styles or use your customize one.
 * @param title String The title to be displayed in the component, this is mandatory.
 * @param subtitle String? The subtitle to be displayed below the title, this is optional.
 * @param ellipsis Boolean optional value if the text needs to be truncated when there not enough space.
 * The value default is `false` meaning no truncation.
 * @param leadingIconRes Int? Icon to be displayed, representing the leading media element.
 * @param leadingIconStartPadding Float Default leading icon padding starting dp when is available.
 * @param titleColor compose color used by title text on [titleStyle]
 * @param subtitleColor compose color used by subtitle text on [AppFonts.subtitleStyle]
 * @param contentDescription String need for Accessibility for the leadingIcon view when is available.
 * @param showActionIcon Boolean value to show the action icon
 * @param actionText String? The text to be displayed on the action text on the right side
 * of the component, this is optional.
 * @param actionTextColor compose color used by action text on [AppFonts.actionTextStyle]
 * @param actionIcon ImageVector optional icon to be displayed and is representing the action element.
 * @param actionIconColor compose color used by [actionIcon] if [showActionIcon] is `true`
 * @param contentPadding PaddingValues optional paddings to use on every side
 * @param minHeight Float The height of the component (with padding, title, icon and so on).
 * The default is 56 dp
 * @param onClick Called when get any tap to this component.
 * @param testTag String to be used by test cases
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowItemWithAction(
    title: String,
    contentDescription: String,
    showActionIcon: Boolean,
    testTag: String,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = AppFonts.titleStyle(),
    ellipsis: Boolean = false,
    @DrawableRes leadingIconRes: Int? = null,
    leadingIconStartPadding: Float = 20f,
    @ColorRes titleColor: Int = R.color.black,
    @ColorRes subtitleColor: Int = R.color.black,
    subtitle: String? = null,
    actionText: String? = null,
    @ColorRes actionTextColor: Int = R.color.black,
    actionIcon: ImageVector = Icons.Default.KeyboardArrowRight,
    @ColorRes actionIconColor: Int = R.color.button_disabled_text,
    contentPadding: PaddingValues = PaddingValues(
        start = 20.dp,
        top = 12.dp,
        end = 8.dp,
        bottom = 12.dp
    ),
    minHeight: Float = 56f,
    onClick: () -> Unit = {}
) {
    // remember keeps one interaction source across recompositions, so ripple state is not reset on
    // each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Order matters here. clickable comes before height and padding, so the ripple and tap area
    // cover the whole row, including contentPadding. The height is fixed at minHeight, with
    // padding applied inside it: with the defaults, 56 - 12 - 12 leaves 32 dp for content.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    color = colorResource(id = R.color.dodger_blue)
                ),
                onClick = { onClick() }
            )
            .height(minHeight.dp)
            .padding(contentPadding)
            .fillMaxWidth()
            .semantics {
                // This exposes testTag values as resource ids to UI Automator for this node and
                // its children.
                testTagsAsResourceId = true
            }
            .testTag(testTag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With ellipsis this row takes weight(1f), which is whatever width is left after the
        // spacer and the action row are measured, so the title shrinks to fit. Without it the
        // title side keeps its natural width and the action side gets what remains.
        Row(
            modifier = Modifier.then(
                if (ellipsis) Modifier.weight(1f) else Modifier.wrapContentWidth()
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading image is drawn only when a resource is given. It is centered in a box
            // sized by icon_small_size.
            if (leadingIconRes != null) {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.icon_small_size))
                        .testTag("leadingIconView")
                ) {
                    Image(
                        painter = painterResource(id = leadingIconRes),
                        modifier = Modifier.align(Alignment.Center),
                        contentDescription = contentDescription,
                    )
                }
            }
            // The start padding is applied only when a leading icon is shown, so text without an
            // icon lines up with the row's own start padding.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (leadingIconRes != null) leadingIconStartPadding.dp else 0.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In ellipsis mode the title is one line ending in "…". Otherwise it wraps over
                // any number of lines, and clipping only applies if the fixed row height runs out.
                Text(
                    text = title,
                    modifier = Modifier.testTag("title"),
                    color = colorResource(id = titleColor),
                    style = titleStyle,
                    overflow = if (ellipsis) {
                        TextOverflow.Ellipsis
                    } else {
                        TextOverflow.Clip
                    },
                    maxLines = if (ellipsis) {
                        1
                    } else {
                        Int.MAX_VALUE
                    }
                )
                // The subtitle has no line limit or overflow setting, so it wraps the same way
                // whether or not ellipsis is set.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.testTag("subtitle"),
                        color = colorResource(id = subtitleColor),
                        style = AppFonts.subtitleStyle()
                    )
                }
            }
        }

        // This fixed 24 dp gap always sits between the two sides. In ellipsis mode it reduces the
        // width the title can use.
        Spacer(modifier = Modifier.width(24.dp))

        // When ellipsis is true this row gets no width modifier, so it is measured at its natural
        // size before the weighted title row takes the rest.
        Row(
            modifier = Modifier.whenCondition(
                condition = !ellipsis,
                whenTrue = { wrapContentWidth() }
            ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (actionText != null) {
                // The two whenCondition calls split the modes. With ellipsis the text keeps its
                // own width plus 8 dp before the icon. Without ellipsis weight(1f) lets it fill
                // the leftover width of the action row and cut off on one line, so the icon stays
                // visible.
                Text(
                    text = actionText,
                    modifier = Modifier
                        .testTag("actionText")
                        .whenCondition(
                            condition = ellipsis,
                            whenTrue = {
                                padding(end = 8.dp)
                            }
                        )
                        .whenCondition(
                            condition = !ellipsis,
                            whenTrue = {
                                weight(1f)
                            }
                        ),
                    color = colorResource(id = actionTextColor),
                    style = AppFonts.actionTextStyle(),
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This is independent of actionText. If both are absent the right side is empty, apart
            // from the spacer.
            if (showActionIcon) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .testTag("actionIcon")
                ) {
                    // Aligned CenterEnd in the 24 dp box, so the icon's right edge meets the row's
                    // end padding. The content description stays "Indicator Arrow" whatever
                    // actionIcon is passed.
                    Icon(
                        imageVector = actionIcon,
                        contentDescription = "Indicator Arrow",
                        modifier = Modifier.align(Alignment.CenterEnd),
                        tint = colorResource(id = actionIconColor),
                    )
                }
            }
        }
    }
}

/**
 * Placeholder shown in place of RowItemWithAction, with one bar where the title goes and one where
 * the action goes. Each bar is 23 dp tall with 16.5 dp above and below, which adds up to 56 dp,
 * the default row height.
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
        // One brush is created here and drawn by both bars.
        val shimmerBrush = shimmerBrush()
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.5.dp, bottom = 16.5.dp)
                .width(95.dp)
                .height(23.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(shimmerBrush)
            )
        }
        // Right-hand bar: 46 dp wide with 16 dp on each side, so it takes 78 dp at the row's end.
        // The left bar takes 16 + 95 = 111 dp.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.5.dp, end = 16.dp, bottom = 16.5.dp)
                .width(46.dp)
                .height(23.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(shimmerBrush)
            )
        }
    }
}

@Preview
@Composable
private fun RowWithTitleActionTextAndIcon() {
    RowItemWithAction(
        title = "My Store",
        contentDescription = "My Store",
        actionText = "Robinson",
        leadingIconRes = R.drawable.ic_home_md,
        showActionIcon = true,
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithTitleCustomIconAtRight() {
    RowItemWithAction(
        title = "Title",
        contentDescription = "Title",
        leadingIconRes = R.drawable.ic_home_md,
        actionIcon = Icons.Filled.AddCircleOutline,
        actionIconColor = R.color.gray_400,
        showActionIcon = true,
        contentPadding = PaddingValues(
            start = 20.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        ),
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithTitleLongActionTextAndIcon() {
    RowItemWithAction(
        title = "My Store",
        contentDescription = "My Store",
        actionText = "ACME Warehouse Sale",
        leadingIconRes = R.drawable.ic_home_md,
        showActionIcon = true,
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithTitleLongActionTextAndWithoutIcon() {
    RowItemWithAction(
        title = "My Store",
        contentDescription = "My Store",
        actionText = "ACME Warehouse Sale",
        leadingIconRes = R.drawable.ic_home_md,
        showActionIcon = false,
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithTitleWithoutActionTextAndWithIcon() {
    RowItemWithAction(
        title = "My Store",
        contentDescription = "My Store",
        actionText = null,
        leadingIconRes = R.drawable.ic_home_md,
        showActionIcon = true,
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithEllipsisOnTitleLongActionTextAndWithoutIcon() {
    RowItemWithAction(
        title = "List Name that may be really long long long",
        contentDescription = "List",
        actionText = "Default - 0",
        ellipsis = true,
        showActionIcon = true,
        onClick = {},
        testTag = ""
    )
}

@Preview
@Composable
private fun RowWithIconTitleLongActionText() {
    RowItemWithAction(
        title = "List Name that may be really long long long",
        contentDescription = "List",
        actionText = "Default - 0",
        ellipsis = true,
        subtitle = "Default",
        leadingIconRes = R.drawable.ic_home_md,
        leadingIconStartPadding = 8f,
        showActionIcon = true,
        onClick = {},
        testTag = ""
    )
}
