/*
 * Builds a reusable full-width clickable row with a title, an optional subtitle, an action label
 * and an optional trailing icon, placed with ConstraintLayout. The title and subtitle stack on the
 * left and end at the action label. The action label is centred vertically and ends at the icon
 * when showArrow is true, or at the row's end otherwise. A press anywhere on the row calls onClick
 * with an unbounded ripple. The row's test tag and the child tags are exposed as resource ids for
 * UI automation. Three previews render an address, a phone-number and a store-name variant.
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
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * colorResId and textStyle affect only the title; the subtitle, action label and icon use fixed
 * colours and styles.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StoreInfoAddressView(
    title: String,
    testTag: String,
    actionText: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    @ColorRes
    colorResId: Int = R.color.info_address,
    icon: ImageVector = Icons.Filled.KeyboardArrowRight,
    showArrow: Boolean = true,
    textStyle: TextStyle = appFonts.titleStyle(),
    onClick: () -> Unit = { }
) {
    // Remembered so the same source survives recomposition, letting the ripple follow presses
    // started in an earlier frame.
    val interactionSource = remember { MutableInteractionSource() }
    // bounded = false lets the ripple draw beyond the row's rectangle instead of being clipped to
    // it.
    val indication = ripple(bounded = false, color = colorResource(id = R.color.waffle_row_titleText))

    // End padding is 8dp with the arrow and 16dp without, so the hidden-arrow variants keep
    // symmetric 16dp insets.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.waffle_row_background), RectangleShape)
            .clickable(interactionSource = interactionSource, indication = indication, onClick = { onClick() })
            // expose test tags as resource ids for UI automation
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag(testTag)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = if (showArrow) 8.dp else 16.dp,
                bottom = 16.dp
            )
    ) {
        // All four references exist on every composition, but subtitleRef and iconRef are only
        // attached when their composables are emitted.
        val (titleRef, subtitleRef, actionRef, iconRef) = createRefs()

        Text(
            modifier = Modifier
                .testTag("title")
                .constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(actionRef.start)
                    // With no subtitle, the title is held between parent top and bottom, so it is
                    // vertically centred. With a subtitle, only its top is anchored and the
                    // subtitle hangs below it. A blank string such as "  " counts as absent.
                    if (subtitle.isNullOrBlank()) {
                        bottom.linkTo(parent.bottom)
                    }
                    // With both start and end linked and the default bias, a short title sits
                    // centred between the row start and the action label.
                    width = Dimension.wrapContent
                },
            text = title,
            color = colorResource(id = colorResId),
            style = textStyle
        )

        // This is the same null-or-blank test as the title's bottom constraint, so that constraint
        // and the subtitle's presence always agree.
        if (!subtitle.isNullOrBlank())
            Text(
                modifier = Modifier
                    .testTag("subtitle")
                    .constrainAs(subtitleRef) {
                        start.linkTo(parent.start)
                        top.linkTo(titleRef.bottom)
                        end.linkTo(actionRef.start)
                        width = Dimension.wrapContent
                    },
                text = subtitle,
                color = colorResource(id = R.color.info_address),
                style = appFonts.subtitleStyle()
            )

        Text(
            modifier = Modifier
                .testTag("actionText")
                .wrapContentSize()
                .constrainAs(actionRef) {
                    // Linking top and bottom to the parent centres the label vertically, whether
                    // the left column has one line or two.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // When the arrow is hidden, iconRef has no composable, so the label ends at
                    // the parent instead.
                    end.linkTo(if (showArrow) iconRef.start else parent.end)
                },
            text = actionText,
            color = colorResource(id = R.color.info_Label),
            style = appFonts.actionStyle()
        )

        // The 24dp icon is centred vertically and pinned to the row's end, inside the reduced 8dp
        // end padding.
        if (showArrow) {
            Icon(
                modifier = Modifier
                    .size(size = 24.dp)
                    .testTag("actionIcon")
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                imageVector = icon,
                tint = colorResource(id = R.color.info_button),
                contentDescription = "Indicator Arrow"
            )
        }

    }

}


@Composable
@Preview(
    showBackground = true, device = "spec:width=360dp,height=360dp,orientation=landscape"
)
private fun StoreInfoAddressViewPreview() {
    StoreInfoAddressView(
        title = "Title",
        subtitle = "ROBINSON,CA,15108",
        actionText = "Direction",
        testTag = ""
    )
}

@Composable
@Preview(
    showBackground = true, device = "spec:width=360dp,height=360dp,orientation=landscape"
)
/**
 * With no subtitle and no arrow, the title is centred vertically and the action label ends 16dp
 * from the edge.
 */
private fun PhoneNumberViewPreview() {
    StoreInfoAddressView(
        title = "0900000000",
        actionText = "Direction",
        showArrow = false,
        testTag = ""
    )
}


@Composable
@Preview(
    showBackground = true, device = "spec:width=360dp,height=360dp,orientation=landscape"
)
private fun StoreNameViewPreview() {
    StoreInfoAddressView(
        title = "ROBINSON",
        subtitle = "Current Store",
        actionText = "Change Store",
        showArrow = false,
        testTag = ""
    )
}
