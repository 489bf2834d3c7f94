/*
 * Renders small pill-shaped status badges. Each wrapper picks an icon, a string-resource label and
 * white tints, and passes its background colour by appending it to the caller's modifier.
 * SneakerStatus places the icon and label in a vertically centred row inside a fixed-height
 * rounded card. The caller's modifier goes to the inner row, never to the card. A preview stacks
 * both badges inside AppTheme.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun DrawEnteredStatus(
    modifier: Modifier = Modifier
) {
    val icon = Icons.Rounded.CheckCircle
    val statusLabel = stringResource(id = R.string.entered)
    val iconTint = colorResource(id = R.color.white)

    // The green background is chained after whatever the caller supplied, so it applies to the row
    // on top of the caller's modifiers.
    SneakerStatus(
        icon = icon,
        statusLabel = statusLabel,
        iconTint = iconTint,
        modifier = modifier.background(colorResource(id = R.color.green)),
        statusColor = colorResource(id = R.color.white)
    )
}

@Composable
fun NotSelectedStatus(
    modifier: Modifier = Modifier
) {
    val icon = Icons.Outlined.Block
    val statusLabel = stringResource(id = R.string.not_selected)
    val iconTint = colorResource(id = R.color.white)

    // This matches the entered badge, differing only in icon, label and background colour
    // resource.
    SneakerStatus(
        icon = icon,
        statusLabel = statusLabel,
        iconTint = iconTint,
        modifier = modifier.background(colorResource(id = R.color.not_selected)),
        statusColor = colorResource(id = R.color.white)
    )
}

@Composable
fun SneakerStatus(
    icon: ImageVector,
    statusLabel: String,
    iconTint: Color,
    modifier: Modifier = Modifier,
    statusColor: Color
){
    // The card uses a fresh Modifier with a 20 dp height and a 10 dp radius, which is half the
    // height, so both ends are fully rounded.
    Card(
        modifier = Modifier.height(20.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 0.dp,
    ) {
        // The background precedes wrapContentWidth and padding in the chain, so the colour also
        // fills the 4 dp side padding.
        Row (
            modifier
                .wrapContentWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // A 16 dp icon centred in the 20 dp card leaves 2 dp above and below.
            Icon(
                modifier = Modifier
                    .height(16.dp)
                    .width(16.dp),
                imageVector = icon,
                contentDescription = "IconStatus",
                tint = iconTint,
            )
            // maxLines = 1 keeps long labels from wrapping beyond the fixed card height.
            Text(
                modifier = Modifier.padding(
                    start = 8.dp
                ),
                text = statusLabel,
                style = appFonts.plainTextSmall,
                color = statusColor,
                maxLines = 1
            )
        }
    }
}

@Preview
@Composable
private fun PreviewStatuses() {
    AppTheme {
        Column {
            DrawEnteredStatus()
            NotSelectedStatus()
        }
    }
}
