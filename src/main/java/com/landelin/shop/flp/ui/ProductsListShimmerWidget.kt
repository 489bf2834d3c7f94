/*
 * Draws a placeholder grid of ten identical cards made of gradient blocks. ProductsListShimmer
 * builds the grid and asks flpShimmerBrush for a brush for each item. It hands that brush to
 * ProductShimmerCard, which paints one tall block and three thin bars with gaps between them.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.unit.dp

@Composable
fun ProductsListShimmer(
    modifier: Modifier = Modifier,
    columns: Int = 2,
) {
    // GridCells.Fixed needs a positive count, so columns must be at least 1. With columns = 3, the
    // ten items fill rows of 3, 3, 3 and 1.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(columns),
        contentPadding = PaddingValues(4.dp)
    ) {
        // Ten placeholders at the default two per row fill five rows.
        repeat(10) {
            item {
                // Each item gets its own brush, but every call passes the same fixed arguments.
                val brush = flpShimmerBrush(
                    targetValue = 500f,
                    showShimmer = true
                )
                ProductShimmerCard(brush = brush)
            }
        }
    }
}

@Composable
fun ProductShimmerCard(
    brush: LinearGradient,
    modifier: Modifier = Modifier
) {
    // The padding comes before the fill modifiers, so the 4dp margin sits outside the card's
    // surface.
    Card(
        modifier = modifier
            .padding(vertical = 4.dp, horizontal = 4.dp)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The 32dp side padding narrows every block inside the card.
        Column(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 18.dp)
        ) {
            // A column stacks 144 + 10 + 16 + 10 + 16 + 10 + 16 = 222dp of blocks, plus 36dp of
            // vertical padding, for 258dp in total.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(144.dp)
                    .background(brush)
            )
            // This spacer only makes a 10dp vertical gap; its 1dp width has no visible effect.
            Spacer(modifier = Modifier.width(1.dp).height(10.dp))
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
                    .background(brush)
                    .padding(top = 16.dp)
            )
            Spacer(modifier = Modifier.width(1.dp).height(10.dp))
            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp).background(brush))
            Spacer(modifier = Modifier.width(1.dp).height(10.dp))
            Spacer(modifier = Modifier.fillMaxWidth().height(16.dp).background(brush))
        }
    }
}

/**
 * Uses the defaults, so it shows a two-column grid.
 */
@Composable
private fun PreviewProductsListShimmer() {
    ProductsListShimmer()
}
