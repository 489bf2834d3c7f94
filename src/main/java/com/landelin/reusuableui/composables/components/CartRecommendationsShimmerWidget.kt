/*
 * Draws a grey placeholder for a recommendations carousel while its content loads.
 * ProductRecommendationsShimmerList gets one brush from shimmerBrush() and passes it down. It
 * fills a header bar and every cell of five cards with that brush. Each card stacks two or three
 * fixed-width cells, depending on showThirdCell. The list wraps itself in AppTheme, so callers and
 * previews need no theme of their own.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun CartRecommendationsShimmerCard(brush: Brush, showThirdCell: Boolean) {
    // The card's own start and bottom padding sit outside its shape. They space neighbouring cards
    // in the row.
    Card(
        modifier = Modifier.wrapContentHeight().fillMaxWidth().padding(start = 8.dp, bottom = 4.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.cart_recommendation_widget_card_corner_size)),
        backgroundColor = colorResource(id = R.color.white),
        elevation = dimensionResource(id = R.dimen.cart_recommendation_widget_card_elevation)
    ) {
        Column(modifier = Modifier.padding(end = 8.dp, bottom = 8.dp).wrapContentHeight().fillMaxWidth()) {
            // startPadding goes into the cell's top padding, so it sets the vertical gap above
            // each cell. Worked height for two cells: 8 + 104 + 12 + 32 + 8 bottom = 164dp. A
            // third cell adds 44dp, giving 208dp.
            CartRecommendationsShimmerCell(brush = brush, height = 104f, startPadding = 8f)
            CartRecommendationsShimmerCell(brush = brush, height = 32f, startPadding = 12f)
            if (showThirdCell) CartRecommendationsShimmerCell(brush = brush, height = 32f, startPadding = 12f)
        }
    }
}

@Composable
fun CartRecommendationsShimmerCell(brush: Brush, height: Float, startPadding: Float) {
    // The Surface clips the brush-filled Spacer to rounded corners. The fixed 104dp width keeps
    // every cell the same width.
    Surface(
        modifier = Modifier
            .padding(start = 8.dp, top = startPadding.dp)
            .width(104.dp)
            .height(height.dp),
        RoundedCornerShape(dimensionResource(R.dimen.product_recommendation_widget_cell_corner_size))
    ) { Spacer(modifier = Modifier.fillMaxSize().background(brush)) }
}

@Composable
fun ProductRecommendationsShimmerList(showThirdCell: Boolean = false) {
    AppTheme {
        Column {
            // The brush is created once and shared by the header and all cards, so every
            // placeholder is painted with the same brush.
            val brush = shimmerBrush()
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, bottom = 16.dp)
                    .width(dimensionResource(id = R.dimen.cart_recommendation_widget_cell_max_width) * 2)
                    .height(24.dp)
            ) { Spacer(modifier = Modifier.fillMaxSize().background(brush)) }
            LazyRow(modifier = Modifier.padding(bottom = 4.dp)) {
                // There are always exactly five cards, whatever the screen width.
                for (i in 0 until 5) {
                    item {
                        CartRecommendationsShimmerCard(
                            brush = brush,
                            showThirdCell = showThirdCell
                        )
                    }
                }
            }
        }
    }
}

/**
 * The long preview shows three cells per card and the short one shows two.
 */
@Composable
@Preview
fun PreviewCartRecommendationsLongShimmerList() = ProductRecommendationsShimmerList(true)

@Composable
@Preview
fun PreviewCartRecommendationsShortShimmerList() = ProductRecommendationsShimmerList()
