/*
 * Draws one tappable settings row with a title on the left and, on the right, the selected
 * frequency text followed by a trailing icon. A clickable Row supplies the touch target, ripple,
 * padding and test tag, and a ConstraintLayout inside it positions the three children. Each child
 * carries a fixed test tag ("title", "subtitle", "actionIcon"), and every tap on the row calls
 * onClick.
 */
package com.landelin.account.authenticated.landing.settings.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.account.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Composable
fun AccountEmailFrequencyView(
    title: String,
    colorId: Int = R.color.zeplinPurple,
    testTag: String,
    selectedFrequency: String,
    icon: ImageVector = Icons.Default.KeyboardArrowRight,
    onClick: () -> Unit = {}
) {
    // clickable comes before padding in the chain, so the ripple and touch area include the
    // padding. The interaction source is remembered so it survives recomposition.
    Row(modifier = Modifier.clickable(
        remember { MutableInteractionSource() },
        ripple(color = colorResource(id = R.color.nightscanPurple05)),
        onClick = { onClick() }
    ).padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp).fillMaxWidth()
        .semantics(mergeDescendants = false, properties = {}).testTag(testTag),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(1f)
        ) {
            // The subtitle is positioned against the icon's reference, so both are created
            // together here.
            val (titleRef, subtitleRef, actionIconRef) = createRefs()

            Text(
                text = title,
                modifier = Modifier
                    .testTag("title")
                    .wrapContentWidth()
                    .constrainAs(titleRef) {
                        // Linking both top and bottom to the parent centres the title vertically.
                        // Only its start edge is tied horizontally.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = colorResource(id = colorId),
                style = appFonts.title2
            )

            Text(
                text = selectedFrequency,
                modifier = Modifier
                    .testTag("subtitle")
                    .wrapContentWidth()
                    .constrainAs(subtitleRef) {
                        // The subtitle is anchored to the icon's start rather than the parent's
                        // end, so it sits directly left of the icon whatever icon is passed.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(actionIconRef.start)
                    },
                color = colorResource(id = R.color.purple_700),
                style = appFonts.subTitle2
            )

            // requiredSize keeps the icon at 24dp even if the incoming constraints differ.
            Icon(
                imageVector = icon,
                contentDescription = "Indicator Arrow",
                tint = colorResource(id = R.color.zeplinPurple70),
                modifier = Modifier.requiredSize(24.dp).testTag("actionIcon")
                    .constrainAs(actionIconRef) {
                        // The icon is pinned to the right edge and centred vertically, and the
                        // subtitle's position follows it.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            )

        }
    }
}
