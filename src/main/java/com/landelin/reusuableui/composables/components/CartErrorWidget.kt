/*
 * Shows cart messages as a vertical list of error toasts, one per string, each with a dismiss
 * control. CartErrorView wraps the list in AppTheme and passes its onDismissClicked callback to
 * every ErrorToastItem. Each item lays out an icon, the message text and a dismiss box in nested
 * rows, then a divider. Tapping dismiss hands the item's message string back to the caller, who
 * must remove it from cartMessages for the toast to go away, since no dismissal state is kept
 * here.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.core.extensions.toSpanned
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun CartErrorView(
    cartMessages: List<String>,
    modifier: Modifier = Modifier,
    onDismissClicked: (String) -> Unit
) {
    // Items are built inside AppTheme, so theme values reach every toast in the list.
    AppTheme {
        LazyColumn(
            modifier = modifier
        ) {
            // No key is given, so items are tracked by position. Duplicate messages give separate
            // rows, but dismissing either passes the same string back, and the caller cannot tell
            // them apart.
            items(cartMessages) { message ->
                ErrorToastItem(message, Modifier, onDismissClicked = onDismissClicked)
            }
        }
    }
}

@Composable
fun ErrorToastItem(
    message: String, modifier: Modifier = Modifier, onDismissClicked: (String) -> Unit
) {
    // The outer row's toast background shows only behind the icon, because the inner row paints
    // its own error colour over the rest of the width.
    Row(
        modifier = modifier.fillMaxWidth().background(
            color = colorResource(id = R.color.app_color_background_error_toast),
            shape = RectangleShape
        ), verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_error_big_msg),
            contentDescription = stringResource(id = R.string.ic_error_icon),
            modifier = Modifier
                .alignByBaseline()
                .size(34.dp)
                .wrapContentSize()
        )

        // In the outer row this unweighted child comes after the 34dp icon, so fillMaxWidth takes
        // only the width the icon leaves over.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.app_color_error),
                    shape = RectangleShape
                ),
        ) {
            // This is the only weighted child here, so it is measured after the dismiss box and
            // gets all the space left over. For example, 400dp minus 34dp for the icon and about
            // 80dp for the box leaves about 286dp for the text.
            Text(
                text = buildAnnotatedString { append(message.toSpanned()) },
                modifier = Modifier
                    .padding(8.dp)
                    .weight(weight = 0.5f, fill = true),
                color = colorResource(id = R.color.color_white),
                style = appFonts.plainText,
            )


            // The click lambda captures this item's message, so the callback receives the exact
            // string that was shown.
            Box(
                modifier = Modifier.background(
                    color = colorResource(R.color.app_color_error),
                    shape = RectangleShape
                ).clickable { onDismissClicked.invoke(message) },
                contentAlignment = Alignment.Center,
            ) {
                // The label uses the toast background colour as its text colour so it contrasts
                // with the error fill behind it.
                Text(
                    text = stringResource(id = R.string.text_dismiss),
                    modifier = Modifier.padding(8.dp),
                    color = colorResource(id = R.color.app_color_background_error_toast),
                    style = appFonts.plainText
                )
            }
        }
    }
    // The divider is emitted after the row in the same item, so each message gets its own
    // separator below it.
    ListItemDividerWidget(colorRes = R.color.app_color_divider, thickness = 0.5.dp)

}

@Preview(name = "CartErrorWidget", showBackground = true, heightDp = 400, widthDp = 400)
@Composable
private fun PreviewForCartErrorView() {
    // The preview passes three identical messages and a no-op dismiss, so tapping dismiss changes
    // nothing.
    CartErrorView(
        cartMessages = listOf(
            "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship.", "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship.", "The quantity selected for TaylorMade Distance+ Golf Balls is unavailable at the store you selected. We updated this item to ship."
        )
    ) {
    }
}
