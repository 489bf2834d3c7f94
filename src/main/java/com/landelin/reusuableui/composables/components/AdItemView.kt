/*
 * Renders one ad as a tappable card with a small label beneath it. The whole outer column is
 * clickable, so a tap anywhere (image, texts or trailing label) reports an AdClickData that
 * carries the ad's ctaUrl and the default asset name. Inside, a PrimaryCard with a light grey
 * background and 8dp rounded corners wraps the image, title and description, all taken directly
 * from AdData.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.landelin.core.ads.AdData
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

@Composable
fun AdItemView(
    modifier: Modifier = Modifier,
    adData: AdData,
    onClickListener: (AdClickData) -> Unit
) {
    // Padding is applied before clickable, so the 16dp outer margin also lies inside the clickable
    // area; the caller's modifier comes first in the chain.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClickListener(AdClickData(ctaUrl = adData.ctaUrl)) },
    ) {
        PrimaryCard(
            contentModifier = Modifier.padding(
                vertical = AppTheme.defaultPadding,
                horizontal = AppTheme.defaultPadding
            ), data = PrimaryCardData(
                backgroundColor = R.color.light_greyish_color,
                cardShape = RoundedCornerShape(8.dp)
            )
        ){
            Column {
                // Loads the ad image asynchronously from imageUrl and crops it to fill a fixed
                // 96dp height across the full width, so images of any aspect ratio keep the same
                // card height.
                Image(
                    painter = rememberAsyncImagePainter(adData.imageUrl), contentDescription = stringResource(id = R.string.app_name),
                    Modifier
                        .height(96.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.Center, contentScale = ContentScale.Crop
                )
                Text(
                    text = adData.title,
                    modifier = Modifier
                        .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.primary_color),
                    style = appFonts.title2
                )
                // Only 2dp of top padding keeps the description close to the title, while the 16dp
                // bottom padding gives the card's bottom edge the same inset as the sides.
                Text(
                    text = adData.description,
                    modifier = Modifier
                        .padding(
                            top = 2.dp,
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.primary_color),
                    style = appFonts.subTitle3
                )
            }
        }

        // The label sits outside the card, 4dp below it and right-aligned through the Column's
        // align.
        Text(
            text = stringResource(R.string.view_ad_text),
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.End),
            color = colorResource(id = R.color.primary_color),
            style = appFonts.plainTextSmall
        )
    }
}
