/*
 * Lays out a vertical list of product rows. Each row is framed by grey 8dp spacer bars above and
 * below, and is made of the product summary, the quantity change controls and the delivery method
 * view. The same highlighted flag and onItemClick callback go to every row, so all rows share one
 * highlight state and one event handler.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R

internal class ProductListContent(
    private val items: List<ProductItemModel>?,
    private val highlighted: Boolean,
    private val onItemClick: ((ProductRowItemEvent) -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty list renders an empty column. Because each item brings its own top
            // and bottom spacer, neighbouring rows are separated by 16dp of grey, while the first
            // and last rows get 8dp at the outer edge.
            items?.forEach { item ->
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(id = R.color.grey_background), RectangleShape)
                )
                // Rows here are never expanded. The click callback is passed as ellipsis, so
                // ellipsis actions reach the caller through the same handler as quantity and
                // delivery events.
                productScreen(
                    item = item,
                    highlighted = highlighted,
                    expanded = false,
                    ellipsis = onItemClick
                )
                quantityChangeView(
                    item = item,
                    event = onItemClick
                )
                productDeliveryMethodView(
                    item = item,
                    event = onItemClick
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(colorResource(id = R.color.grey_background), RectangleShape)
                )
            }
        }
    }
}
