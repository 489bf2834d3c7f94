/*
 * Draws shimmering placeholder blocks while the image slider is loading, wrapped in AppTheme. The
 * multi-item variant stacks a full-width main block with a fixed ten-thumbnail row beneath it. The
 * single-item variant is one full-width 375 dp block. Two previews render each variant.
 */
package com.landelin.reusuableui.slider.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun ImageSliderShimmer(modifier: Modifier = Modifier, isMultiItem: Boolean) {
    AppTheme {
        if (isMultiItem) {
            // The caller's modifier, plus the bottom padding, applies only to this Column; the
            // inner Spacers start from fresh Modifiers.
            Column(
                modifier = modifier.padding(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                        .height(dimensionResource(id = R.dimen.new_slider_main_item_height))
                        .background(brush = shimmerBrush())
                )

                Row(
                    modifier = Modifier.padding(start = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // Ten placeholders are drawn whatever the available width, and the Row does
                    // not scroll.
                    repeat(10) {
                        Spacer(
                            modifier = Modifier
                                .width(90.dp)
                                .height(90.dp)
                                .padding(start = if (it > 0) 8.dp else 0.dp)
                                .background(brush = shimmerBrush())
                        )
                    }
                }
            }
        } else {
            // Single-item path: one block with a fixed height and no padding.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(375.dp)
                    .background(brush = shimmerBrush())
            )
        }


    }
}


@Preview
@Composable
private fun NewImageSliderShimmerPreview() {
    // Previews the main-block-plus-thumbnails layout.
    ImageSliderShimmer(isMultiItem = true)
}

@Preview
@Composable
private fun OldImageSliderShimmerPreview() {
    // Previews the single full-width block.
    ImageSliderShimmer(isMultiItem = false)
}
