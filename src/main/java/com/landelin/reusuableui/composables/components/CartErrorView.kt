/*
 * Shows cart messages as a vertical list of red error rows, each holding an icon, the message
 * rendered from markup and a dismiss control. CartErrorView applies the app theme and hands each
 * string to ErrorToastItem, which builds one row plus a divider. Dismissing does not remove
 * anything here: the row only reports its own message text back through onDismissClicked, so the
 * caller must drop that string from the list for the row to go away.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.core.extensions.toSpanned
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * The callback gets the message text itself, not a position, so two identical messages pass the
 * same argument when either is dismissed.
 */
@Composable
fun CartErrorView(
    cartMessages: List<String>,
    onDismissClicked: (String) -> Unit
) {
    AppTheme {
        LazyColumn {
            // An empty list composes no rows, leaving only the empty themed list.
            items(cartMessages) { message ->
                ErrorToastItem(
                    message = message,
                    onDismissClicked = onDismissClicked
                )
            }
        }
    }
}

@Composable
fun ErrorToastItem(
    message: String,
    onDismissClicked: (String) -> Unit
) {
    // The outer row is brand red, so it only shows around the icon; the inner row paints the
    // darker red behind the text and the dismiss control.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.brand_red))
    ) {
        // The icon has a fixed 34 dp slot and is centred vertically against however many lines the
        // message wraps to.
        Image(
            painter = painterResource(id = R.drawable.error),
            contentDescription = stringResource(id = R.string.cd_error),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(34.dp)
                .wrapContentSize()
        )
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(id = R.color.brand_red_dark)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill set and no other weighted child in this row, the text takes all width left
            // after the dismiss box is measured, so the 0.5 value does not change the split.
            Text(
                // The message may contain markup, so it is rendered as styled text
                text = buildAnnotatedString { append(message.toSpanned()) },
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.padding_medium))
                    .weight(0.5f, true),
                color = colorResource(id = R.color.element_color_white),
                style = appFonts.plainText
            )

            // The whole padded box is the click target, not just the label.
            Box(
                modifier = Modifier
                    .background(colorResource(id = R.color.brand_red_dark), RectangleShape)
                    .clickable { onDismissClicked(message) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.dismiss),
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.padding_medium)),
                    color = colorResource(id = R.color.brand_red),
                    style = appFonts.plainText
                )
            }
        }
    }

    // The divider is emitted inside the same list item, so every message, including the last, gets
    // one.
    ListItemDivider(
        color = R.color.list_divider,
        thickness = 0.5.dp
    )
}

@Preview(name = "cart error", showBackground = true, device = Devices.NEXUS_10)
@Composable
private fun PreviewForCartErrorView() {
    // Three identical messages show how repeated rows look; dismiss does nothing in the preview.
    CartErrorView(
        listOf(
            "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship.",
            "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship.",
            "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship."
        ),
        {}
    )
}
