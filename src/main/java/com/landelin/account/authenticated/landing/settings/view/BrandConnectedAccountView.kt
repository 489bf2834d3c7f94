package com.landelin.account.authenticated.landing.settings.view

import androidx.annotation.ColorRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.account.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Composable function for displaying a clickable brand connected account row with a title, subtitle, and an icon.
 *
 * @param title The title text to display.
 * @param colorResId The color resource ID for the title text color.
 * @param testTag A test tag to identify this composable in UI tests.
 * @param subTitle The subtitle text to display.
 * @param icon The icon to display on the right side of the view. Defaults to an arrow icon.
 * @param onClick A lambda to invoke when the view is clicked.
 */
@Composable
fun BrandConnectedAccountView(
    title: String,
    @ColorRes colorResId: Int = R.color.text_color,
    testTag: String,
    subTitle: String,
    icon: ImageVector = Icons.Default.KeyboardArrowRight,
    onClick: () -> Unit = {}
) {
    // Constraint layout defining the UI structure; the whole row is clickable.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(R.color.button_primary_bg)),
                onClick = { onClick() }
            )
            .semantics(mergeDescendants = false) {
                // mergeDescendants = false keeps the children's own semantics, so tests can still
                // find "title", "subtitle" and "actionIcon" separately. Every row gets this same
                // fixed description, whatever its title.
                contentDescription = "Brand Connected Account View"
            }
            .testTag(testTag)
            .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
    ) {
        // Define ConstraintLayout references for title, subtitle, and icon.
        val (titleRef, subtitleRef, iconRef) = createRefs()

        // Title Text
        Text(
            text = title,
            style = appFonts.title2,
            color = colorResource(colorResId),
            modifier = Modifier
                .testTag("title")
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)       // Constrain title to the top of the parent.
                    start.linkTo(parent.start)   // Constrain start to the left of the parent.
                    // Ending at the icon's start means a long title wraps before the icon instead
                    // of running under it.
                    end.linkTo(iconRef.start)    // Constrain end to the icon start.
                    // fillToConstraints sizes the width to the span between the parent start and
                    // the icon.
                    width = Dimension.fillToConstraints  // Enable width flexibility.
                }
        )

        // Subtitle Text
        Text(
            text = subTitle,
            style = appFonts.subTitle3,
            color = colorResource(R.color.text_color),
            modifier = Modifier
                .testTag("subtitle")
                .fillMaxWidth()
                .constrainAs(subtitleRef) {
                    // The title has no bottom link, so it stays pinned at the top and the subtitle
                    // stacks below it. The row grows with both texts.
                    top.linkTo(titleRef.bottom)  // Constrain subtitle to the bottom of the title.
                    start.linkTo(parent.start)   // Constrain start to the left of the parent.
                    // This matches the title's end, so both texts share one column width beside
                    // the icon.
                    end.linkTo(iconRef.start)    // Constrain end to the icon start.
                    width = Dimension.fillToConstraints  // Enable width flexibility.
                }
        )

        // Icon (right-side arrow)
        Icon(
            imageVector = icon,
            contentDescription = "Indicator Arrow",
            modifier = Modifier
                .size(24.dp)
                .testTag("actionIcon")
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)       // Constrain icon to the top of the parent.
                    bottom.linkTo(parent.bottom) // Constrain icon to the bottom of the parent.
                    end.linkTo(parent.end)       // Constrain icon to the end of the parent.
                    // With both top and bottom linked to the parent, the icon is placed against
                    // the full row height, not just the title line.
                    height = Dimension.fillToConstraints
                },
            tint = colorResource(R.color.unselected_navigation)
        )
    }
}

@Preview
@Composable
private fun ConnectedAccountViewViewPreview() {
    // Only the required arguments are passed, so the colour, icon and click handler use their
    // defaults.
    BrandConnectedAccountView(
        title = "Title",
        testTag = "",
        subTitle = "This is subtitle"
    )
}
