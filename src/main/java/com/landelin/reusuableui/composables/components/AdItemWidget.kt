/*
 * Renders one ad as a tappable block: a card with the ad's image, title and description, and a
 * notice caption aligned to the end edge below it. A tap anywhere in the block calls
 * onClickListener with an AdClickData built from the ad's clickUrl. The widget only hands that
 * data to the caller and does nothing else with the tap.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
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
    adData: AdData,
    modifier: Modifier = Modifier,
    onClickListener: ((AdClickData) -> Unit)
) {
    // The caller's modifier comes first and clickable comes after the 16dp padding, so that outer
    // padding lies outside the tap area. The notice text below the card is inside the tap area.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClickListener(AdClickData(ctaUrl = adData.clickUrl)) },
    ) {
        // Content padding is passed as 0, and the texts below set their own 16dp side insets
        // instead.
        PrimaryCard(
            modifier = Modifier.padding(AppTheme.cardPadding),
            data = PrimaryCardData(
                elevation = R.color.defaultCardElevation,
                shape = RoundedCornerShape(8.dp),
                contentPadding = 0,
            )
        ) {
            Column {
                // The image loads asynchronously from imageUrl. Crop scales it to fill the fixed
                // 96dp-high, full-width box and cuts off any overflow around the centre.
                Image(
                    painter = rememberAsyncImagePainter(model = adData.imageUrl),
                    contentDescription = stringResource(id = R.string.imageContentDescription),
                    modifier = Modifier
                        .height(96.dp)
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                // The title has no bottom padding, so only the description's 2dp top padding
                // separates the two texts.
                Text(
                    text = adData.title,
                    color = colorResource(id = R.color.DefaultTextColor),
                    style = appFonts.title2,
                    modifier = Modifier
                        .padding(16.dp, 16.dp, 16.dp, 0.dp)
                        .fillMaxWidth(),
                )
                Text(
                    text = adData.description,
                    color = colorResource(id = R.color.DefaultTextColor),
                    style = appFonts.bodyStyle(),
                    modifier = Modifier
                        .padding(16.dp, 2.dp, 16.dp, 16.dp)
                        .fillMaxWidth(),
                )
            }
        }
        // Alignment.End works here because this Text is a direct child of the outer Column. That
        // puts the notice at the Column's end edge, under the card.
        Text(
            text = stringResource(id = R.string.noticeText),
            color = colorResource(id = R.color.DefaultTextColor),
            style = appFonts.captionStyle(),
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.End)
        )
    }
}
