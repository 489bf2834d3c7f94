/*
 * Shows a list of product card models as a two-column, lazily built grid that fills its parent,
 * with one ProductCard per model. Every card gets the same three callbacks, so a card click, a
 * favorite tap or an add-to-cart tap hands that card's model back to the caller. A preview
 * composable feeds the grid ten sample models.
 */
package com.landelin.shop.flp.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.shop.R
import com.landelin.shop.widget.ProductCard

/**
 * A null list is allowed and gives an empty grid. The add-to-cart callback defaults to a no-op, so
 * callers without a cart action can leave it out.
 */
@Composable
fun FavoriteProductsListView(
    items: List<ProductCardModel>?,
    cardClickCallback: (model: ProductCardModel) -> Unit,
    favoriteIconClickCallback: (model: ProductCardModel) -> Unit,
    addToCartCallback: (model: ProductCardModel) -> Unit = {})
{
    Box(modifier = Modifier.fillMaxSize()) {
        // Fixed(2) keeps exactly two columns whatever the screen width, and the 3dp padding wraps
        // the whole grid content rather than each card.
        LazyVerticalGrid(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(3.dp),
            columns = GridCells.Fixed(2),
        ) {
            // Compose requires item keys to be unique within the grid, so each model in one list
            // needs a distinct part number. Keys also let a card keep its state when the list is
            // reordered.
            items?.let{ content ->
                // Items are keyed by part number, falling back to the position when none is available
                items(content.size, key = { index ->
                    (content.getOrNull(index) as? ProductCardModel)?.partNumber ?: index
                }) { index ->
                    val data = content.getOrNull(index) as? ProductCardModel
                    data?.let {
                        ProductCard(
                            product = data,
                            onCardClick = cardClickCallback,
                            onFavoriteClick = favoriteIconClickCallback,
                            onAddToCart = addToCartCallback,
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun FavoritesListPreview()
{
    val list = ArrayList<StandardProductModel>(10)
    // Appending i to the part number gives each of the ten preview items its own grid key.
    for (i in 0 until  10)
    {
        val item = StandardProductModel(
            productTitle = "Nike Men's Dri-FIT Vapor Golf Polo",
            listPrice = "50.00",
            wasPrice = "60",
            thumbnailImage = "",
            colorSwatchCount = "20",
            colorVariant = arrayListOf(),
            thumbnailId = "79377NMEE",
            badges = R.drawable.logoimg,
            badgeName = "",
            isFavorite = false,
            catEntryId = "5837766",
            productDetails = hashMapOf(),
            partNumber = "PART9090202002${i}",
            selectedSwatch = 0,
            parentCatEntryId = "PART9090202002",
            promotionMessage = null,
            isFromFavorite = false,
            addToCartVisibility = View.VISIBLE)

        list.add(item)
    }
    // The callbacks are empty lambdas because the preview only renders the grid.
    FavoriteProductsListView(list, {}, {}, addToCartCallback = {})

}
