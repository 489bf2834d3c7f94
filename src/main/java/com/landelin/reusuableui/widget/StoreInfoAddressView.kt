/*
 * Renders a full-width, clickable Compose row with a title, an optional subtitle beneath it, and
 * an action label on the right that can be followed by an icon. The three previews render the
 * variants: with a subtitle and icon, with a subtitle but no icon, and a title only. A single
 * ConstraintLayout places every child. The title and subtitle end at the action text's start, and
 * the action text ends at the icon when it is shown, otherwise at the row's end. The whole row
 * gets one click handler, a primary-colour ripple and the Button role.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview(showBackground = true)
@Composable
fun StoreInfoAddressViewPreview() {
    // Icon is shown here because showAction keeps its default of true.
    StoreInfoAddressView(
        title = "Title",
        subtitle = "LAKEVIEW,CA,90000",
        actionText = "Direction",
        testTag = ""
    )
}

@Preview(showBackground = true)
@Composable
fun StoreNameViewPreview() {
    // With showAction false, the action text anchors to the row's end and the end padding becomes
    // 16dp.
    StoreInfoAddressView(
        title = "LAKEVIEW",
        subtitle = "Current Store",
        actionText = "Change Store",
        testTag = "",
        showAction = false,
    )
}

@Preview(showBackground = true)
@Composable
fun PhoneNumberViewPreview() {
    // With no subtitle, the title is linked to both the top and bottom of the row, so it sits
    // vertically centred.
    StoreInfoAddressView(
        title = "0555010100",
        actionText = "Direction",
        testTag = "",
        showAction = false,
    )
}

/**
 * A composable that displays a title and an optional subtitle with a clickable action.
 *
 * @param title The title of the composable.
 * @param colorRes The color resource of the title.
 * @param testTag The test tag of the whole view.
 * @param subtitle The optional subtitle shown below the title.
 * @param actionText The action text to display.
 * @param actionIcon The action icon to display.
 * @param showAction Whether to show the action icon.
 * @param titleStyle The text style of the title.
 * @param onClick The action to perform when the view is clicked.
 */
@Composable
fun StoreInfoAddressView(
    title: String,
    @ColorRes colorRes: Int = R.color.gray_label,
    testTag: String,
    subtitle: String? = null,
    actionText: String,
    actionIcon: ImageVector = Icons.Filled.KeyboardArrowRight,
    showAction: Boolean = true,
    titleStyle: TextStyle = appFonts.titleTextStyle(),
    onClick: () -> Unit = {}
) {
    // Padding comes after background and clickable in the chain, so the white background and the
    // ripple cover the padded area too.
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(id = R.color.white))
        .clickable(interactionSource = remember {
            // Remembered so the same interaction source survives recomposition and ripple state is
            // not lost mid-press.
            MutableInteractionSource()
        },
            indication = ripple(
                color = colorResource(id = R.color.primary_color_500)
            ),
            onClick = {
                onClick.invoke()
            }
        )
        .semantics(mergeDescendants = false) {
            // mergeDescendants is false, so each child keeps its own semantics node and stays
            // findable by its test tag.
            role = Role.Button
        }
        .testTag(testTag)
        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = if (showAction) 8.dp else 16.dp)) {
        // All four refs are created on every composition, even when the subtitle or icon is not
        // drawn.
        val (titleRef, subtitleRef, actionRef, actionIconRef) = createRefs()
        // Display the title composable
        Text(
            text = title,
            modifier = Modifier
                .testTag("title")
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Linking the bottom only when there is no subtitle centres a lone title;
                    // otherwise the subtitle hangs below it.
                    if (subtitle == null) {
                        bottom.linkTo(parent.bottom)
                    }
                    end.linkTo(actionRef.start)
                    // The title wraps its content but can shrink to the space between the row
                    // start and the action text when it is too long.
                    width = Dimension.preferredWrapContent
                },
            color = colorResource(id = colorRes),
            style = titleStyle
        )

        // A blank subtitle such as "   " is not drawn. The null check also smart-casts subtitle to
        // String for the Text call below.
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .testTag("subtitle")
                    .constrainAs(subtitleRef) {
                        start.linkTo(parent.start)
                        top.linkTo(titleRef.bottom)
                        end.linkTo(actionRef.start)
                        width = Dimension.wrapContent
                    },
                color = colorResource(id = R.color.gray_label),
                style = appFonts.subtitleTextStyle()
            )
        }

        Text(
            text = actionText,
            modifier = Modifier
                .testTag("actionText")
                .wrapContentSize()
                .constrainAs(actionRef) {
                    // Linking both top and bottom centres the action text vertically in the row,
                    // whatever the title block's height.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Chooses the end anchor: the icon's start when it is shown, otherwise the
                    // parent's end, so hidden icons leave no gap.
                    end.linkTo(
                        if (showAction) {
                            actionIconRef.start
                        } else parent.end
                    )
                },
            color = colorResource(id = R.color.whro_green),
            style = appFonts.actionTextStyle()
        )

        // The icon is a fixed 24dp and its right edge sits at the parent end, inside the 8dp end
        // padding.
        if (showAction) {
            Icon(
                imageVector = actionIcon,
                contentDescription = "Indicator Arrow",
                modifier = Modifier
                    .size(24.dp)
                    .testTag("actionIcon")
                    .constrainAs(actionIconRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                tint = colorResource(id = R.color.action_icon_tint)
            )
        }
    }
}
