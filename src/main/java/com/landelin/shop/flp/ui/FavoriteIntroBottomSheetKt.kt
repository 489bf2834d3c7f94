/*
 * Lays out the favorites intro sheet as one column: a header row with a title and close icon, an
 * illustration, body text and a confirm button. introData decides the body. When it is null, a
 * single centered fallback description appears. When it is present, each of its content items adds
 * a headline and a description. The title and button text fall back to string resources separately
 * when their fields are null.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.PrimaryButton
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.model.FavoriteListsIntroUiModel

/**
 * Body of the favorites intro sheet; the close icon and the button both call onDismiss, which
 * defaults to a no-op. introData is the view model's intro content; while it is null (not loaded
 * yet) the sheet shows the built-in title, description and button text.
 */
@Composable
fun FavoriteIntroDialog(
    introData: FavoriteListsIntroUiModel? = null,
    onDismiss: () -> Unit = {}
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This spacer and the one after the title have equal weights, so whatever width is
            // left over is split evenly on both sides of the title.
            Spacer(Modifier.weight(0.5f, true))
            Text(
                text = introData?.title ?: stringResource(R.string.why_do_we_need_it),
                style = appFonts.headline3,
                modifier = Modifier.padding(start = 24.dp, top = 22.dp),
            )
            Spacer(Modifier.weight(0.5f, true))
            // clickable is last in the modifier chain, so the 16dp top and 8dp end padding lie
            // outside the tap area.
            Image(
                painter = painterResource(id = com.landelin.reusuableui.R.drawable.ic_svg_close),
                contentDescription = stringResource(R.string.close_sign),
                modifier = Modifier
                    .padding(top = 16.dp, end = 8.dp)
                    .wrapContentSize()
                    .fillMaxSize()
                    .clickable { onDismiss() },
            )
        }
        // The illustration reuses the title string as its content description, and align centers
        // it within the start-aligned column.
        Image(
            painter = painterResource(id = com.landelin.reusuableui.R.drawable.img_favourite),
            contentDescription = stringResource(R.string.why_do_we_need_it),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 38.dp)
        )
        // The fallback text is tied to introData being null, not to the content being empty. With
        // introData present but content null or empty, nothing appears between the image and the
        // button.
        if (introData == null) Text(
            text = stringResource(R.string.favorite_desc),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = appFonts.bodyAction
        )
        // Each item adds a title 24dp below the previous element and a description 8dp under it.
        // For example, two items render as four Text rows.
        introData?.content?.forEach { item ->
            Text(text = item.title, modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp), style = appFonts.headline3)
            Text(text = item.description, modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp), style = appFonts.bodyAction)
        }
        // The padding arguments are start, top, end and bottom, giving 32dp above the button and
        // 23dp below it.
        Box(
            Modifier.padding(16.dp, 32.dp, 16.dp, 23.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // enabled is fixed to true, so the button can always dismiss the sheet, whatever state
            // introData is in.
            PrimaryButton(
                buttonText = introData?.ctaText ?: stringResource(R.string.title_got_it),
                enabled = true
            ) {
                onDismiss()
            }
        }
    }

}
