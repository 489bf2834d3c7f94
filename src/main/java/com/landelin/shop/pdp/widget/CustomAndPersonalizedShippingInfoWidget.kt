/*
 * Draws a flat, rounded card that holds one row: a truck icon followed by a column of two stacked
 * text lines. CustomAndPersonalizedShippingInfoWidget supplies the card, PdpCustomPersonalizedRow
 * lays out the row, and ShippingIcon and ShippingOnlyText draw its two parts in that order. Test
 * tags are taken from the same localized string resources as the visible text, so their values
 * depend on the device language.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun CustomAndPersonalizedShippingInfoWidget(
    modifier: Modifier = Modifier
) {
    // Elevation 0 means no shadow: only the background color and the corner radius from the
    // dimension resource set the card apart, and wrapContentHeight lets it grow with the row's
    // text.
    Card(
        modifier = modifier.wrapContentHeight().fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.shop_card_radius)),
        backgroundColor = colorResource(R.color.shop_border_light),
        elevation = 0.dp
    ) {
        PdpCustomPersonalizedRow()
    }
}

@Composable
fun ShippingIcon(
    modifier: Modifier = Modifier
) {
    // The icon is fixed at 32dp, and its description and test tag reuse the shipping string shown
    // by the title text.
    Image(
        painter = painterResource(id = R.drawable.ic_shop_truck_fast),
        contentDescription = stringResource(R.string.shop_shipping_only),
        modifier = modifier
            .size(32.dp)
            .testTag(stringResource(R.string.shop_shipping_only))
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ShippingOnlyText(
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(start = 16.dp)
            .semantics {
                // This exposes the testTag values under this node as resource ids, so UI
                // automation tools outside Compose tests can find them.
                testTagsAsResourceId = true
            }
    ) {

        Text(
            text = stringResource(R.string.shop_shipping_only),
            modifier = Modifier.testTag(stringResource(R.string.shop_shipping_only)),
            style = appFonts.titleTextStyle(),
            color = colorResource(R.color.shop_accent_dark)
        )


        // The Spacer has no size of its own, so the 2dp top padding is the whole gap between the
        // two texts.
        Spacer(modifier = Modifier.padding(top = 2.dp))


        Text(
            text = stringResource(R.string.shop_personalization_available),
            modifier = Modifier.testTag(stringResource(R.string.shop_personalization_available)),
            style = appFonts.bodyTextStyle(),
            color = colorResource(R.color.shop_accent_dark)
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PdpCustomPersonalizedRow(modifier: Modifier = Modifier) {
    // End padding is 0 so the text can run to the card's right edge, and vertical centering aligns
    // the icon with the middle of the two-line column.
    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 0.dp)
            .semantics {
                testTagsAsResourceId = true
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShippingIcon()
        ShippingOnlyText()
    }
}

/**
 * The preview renders the full card with the default modifier.
 */
@Preview
@Composable
fun PdpCustomPersonalizedRowWidgetPreview() {
    CustomAndPersonalizedShippingInfoWidget()
}
