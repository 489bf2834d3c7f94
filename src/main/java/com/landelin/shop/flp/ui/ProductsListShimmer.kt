/*
 * Draws a loading placeholder for a product grid. ProductsListShimmer fills a fixed-column lazy
 * grid with ten items, and each item hands a grey linear gradient to ProductShimmerCard, which
 * paints it on one large block and three bars inside a card.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Content height is 144 + 3×16 bars + 3×10 gaps = 222 dp, so with 18 dp vertical padding the card
 * wraps to 258 dp.
 */
@Composable
fun ProductShimmerCard(modifier: Modifier = Modifier, brush: Brush) {
    Card (
        modifier = modifier
            .padding(4.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(144.dp)
                .background(brush = brush))
            // This is a gap only: it has a size but draws no background.
            Spacer(modifier = Modifier
                .width(1.dp)
                .height(10.dp))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(brush = brush)
                .padding(top = 16.dp))
            Spacer(modifier = Modifier
                .width(1.dp)
                .height(10.dp))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(brush = brush))
            Spacer(modifier = Modifier
                .width(1.dp)
                .height(10.dp))
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(brush = brush))
        }
    }
}

@Composable
fun ProductsListShimmer(modifier: Modifier = Modifier, columns: Int = 2) {
    // Card padding of 4 dp plus this contentPadding of 4 dp leaves 8 dp between the grid edge and
    // a card, and between neighbouring cards. With two columns the ten items fill five rows; with
    // three, four rows, the last holding one card.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = PaddingValues(4.dp)
    ) {
        // Ten placeholder cards while the product list loads
        repeat(10) {
            item {
                // The brush goes light, dark, light grey diagonally across each area it fills,
                // because no start or end offset is given.
                val brush = Brush.linearGradient(listOf(
                    Color(0xFFB8B5B5),
                    Color(0xFF8F8B8B),
                    Color(0xFFB8B5B5),
                ))
                ProductShimmerCard(brush = brush)
            }
        }
    }
}
