/*
 * Draws a bottom sheet header: a centered title, an optional subtitle below it and a close icon
 * pinned to the top-end corner that calls back to the caller. The caller's modifier sizes the
 * outer Box, and the Box layers the icon over the text column. Two previews render the header with
 * and without a subtitle.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The modifier parameter has no default, so callers must set the header's size and padding
 * themselves; the trailing lambda runs only when the close icon is tapped.
 */
@Composable
fun BottomSheetTitleWidget(
    title: String,
    modifier: Modifier,
    subtitle: String? = null,
    onCloseAction: () -> Unit
) {
    Box(modifier = modifier) {
        // The column is centered in the Box, and its horizontal padding keeps longer centered text
        // clear of the edges.
        Column(modifier = Modifier
            .align(alignment = Alignment.Center)
            .padding(top = dimensionResource(id = R.dimen.padding_xxxs))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_xs))) {
            Text(
                text = title, modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .testTag("bottomSheetTitle"),
                color = colorResource(id = R.color.gray_heavy),
                style = appFonts.title2,
                textAlign = TextAlign.Center,
            )

            // The subtitle is skipped when it is null or blank, so "" or "  " adds no second line
            // and no empty gap.
            subtitle?.let {
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTag("bottomSheetSubTitle"),
                        color = colorResource(id = R.color.gray),
                        style = appFonts.subTitle2,
                        textAlign = TextAlign.Center,
                    )
                }
            }

        }

        // The icon is declared after the Column, so it is drawn on top of it where they overlap.
        // Because offset comes before clickable, the 8.dp shift to the right also moves the touch
        // area.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(
                id = R.string.cd_close_bottom_sheet
            ),
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .testTag("close")
                .offset(x = 8.dp)
                .clickable { onCloseAction() })
    }
}

/**
 * Previews the header with both lines shown.
 */
@Preview(showBackground = true)
@Composable
fun BottomSheetWithTitleAndSubtitlePreview() {

    BottomSheetTitleWidget(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(horizontal = dimensionResource(id = R.dimen.padding_xs)),
        title = "Title",
        subtitle = "Subtitle"
    ) {}
}

/**
 * Passes an empty subtitle to preview the blank-string branch, which shows only the title.
 */
@Preview(showBackground = true)
@Composable
fun BottomSheetWithTitlePreview() {

    BottomSheetTitleWidget(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(horizontal = dimensionResource(id = R.dimen.padding_xs)),
        title = "Title",
        subtitle = ""
    ) {}
}
