/*
 * Reusable Compose list rows: a tappable cell with a trailing arrow, a title and subtitle row with
 * a right-hand icon, a row with a leading image taken either from a drawable id or from any Coil
 * image model, and a title label with an optional subtitle. Callers pass their content and click
 * handlers in as lambdas, and the two previews at the end render sample rows. No state is kept
 * between calls.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Lays out the caller's content, then a weighted spacer that takes the width left after the
 * content and arrow, so the arrow sits at the trailing edge of the row.
 */
@Composable
fun MultiRowTappableListItemCell(
    content: @Composable () -> Unit = {},
    onClick: () -> Unit = {},
    showIndicator: Boolean = true,
    enabled: Boolean = true
) {
    Row(
        modifier = Modifier.clickable(enabled = enabled, onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacingSmall)
    ) {
        content()

        Spacer(modifier = Modifier.weight(1f, fill = true))

        // With showIndicator false only the arrow is dropped; the spacer still stays after the
        // content.
        if (showIndicator) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = "Indicator Arrow",
                tint = colorResource(id = R.color.ui_black_color)
            )
        }
    }
}


/**
 * Multi row view with right icon
 */
@Composable
fun MultiRowViewWithRightIcon(
    title: String,
    subtitle: String,
    icon: ImageVector = Icons.Filled.KeyboardArrowRight,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here: padding comes before clickable, so the 16dp border is outside
    // the tappable area, and fillMaxWidth applies to the width inside that padding.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The 0.9 and 0.1 weights split the padded width 9 to 1; on a 360dp-wide parent the
        // padding leaves 328dp, giving about 295.2dp for the text and 32.8dp for the icon column.
        Column(
            modifier = Modifier.weight(0.9f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = colorResource(id = R.color.ui_black_color),
                        style = appFonts.title2
                    )
                    Text(
                        text = subtitle,
                        color = colorResource(id = R.color.ui_black_color),
                        style = appFonts.subTitle3
                    )
                }
            }
        }
        // The padding sits inside the weighted 10% share, so the spacingSmall start padding
        // and the icon box both have to fit in that share.
        Column(
            modifier = Modifier
                .padding(start = AppTheme.spacingSmall)
                .weight(0.1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box is sized from the spacing_large dimension resource and centres the icon
                // inside it, while the End arrangement pushes the box to the trailing edge of the
                // narrow column.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.spacing_large))
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = "Indicator Arrow",
                        modifier = Modifier.align(Alignment.Center),
                        tint = colorResource(id = R.color.ui_black)
                    )
                }
            }
        }
    }
}

/**
 * Row with leading image
 */
@Composable
fun RowWithLeadingImage(
    image: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    imageModifier: Modifier,
    spacerModifier: Modifier,
    content: @Composable () -> Unit = {}
) {
    // The image is a drawable resource id loaded with painterResource; imageModifier must size it
    // and spacerModifier sets the gap, as neither has a default. fillMaxWidth is added after any
    // caller modifier.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = contentDescription,
            modifier = imageModifier
        )

        Spacer(
            modifier = spacerModifier
        )

        content()
    }
}


/**
 * Row with leading image loaded asynchronously from any image model
 */
@Composable
fun RowWithLeadingImage(
    image: Any,
    contentDescription: String,
    modifier: Modifier = Modifier,
    imageModifier: Modifier,
    spacerModifier: Modifier,
    content: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This overload takes any model Coil accepts, such as a URL string, and loads it
        // asynchronously; a call passing an Int still resolves to the drawable overload above,
        // because it is the more specific match.
        AsyncImage(
            model = image,
            contentDescription = contentDescription,
            modifier = imageModifier
        )

        Spacer(
            modifier = spacerModifier
        )

        content()
    }
}


/**
 * Two row label
 */
@Composable
fun TwoRowLabel(
    title: String,
    subtitle: String? = null
) {
    // Top and bottom get paddingSmall, and the semantics block sets the column's content
    // description to the title.
    Column(
        modifier = Modifier
            .padding(
                top = AppTheme.paddingSmall,
                bottom = AppTheme.paddingSmall
            )
            .semantics {
                contentDescription = title
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.ui_white_color),
            style = AppTheme.fonts.title2
        )
        // A null subtitle renders only the title line; inside let the subtitle is smart-cast to a
        // non-null String.
        subtitle?.let {
            Text(
                text = subtitle,
                color = colorResource(id = R.color.ui_black_color),
                style = AppTheme.fonts.subTitle3
            )
        }
    }
}


/**
 * Image and text row preview
 *
 */
@Preview(showBackground = true)
@Composable
private fun ImageAndTextRowPreview() {
    // Passing an R.drawable Int selects the painterResource overload, with a 20dp square image and
    // a 16dp gap before the text.
    RowWithLeadingImage(
        image = com.landelin.reusuableui.R.drawable.ic_check,
        contentDescription = "check",
        imageModifier = Modifier
            .width(20.dp)
            .height(20.dp),
        spacerModifier = Modifier.width(16.dp)
    ) {
        Text(text = "Title")
    }

}

/**
 * Multi row view with right icon preview
 *
 */
@Preview(showBackground = true)
@Composable
private fun MultiRowViewWithRightIconPreview() {
    // Uses the default arrow icon and the no-op click handler, so the preview only shows layout.
    MultiRowViewWithRightIcon(title = "Sample Store | Partner Membership", subtitle = "Member Benefits")
}
