/*
 * Renders favorite products in a two-column lazy grid, choosing a SKU card or a standard card for
 * each item by its runtime type and passing the click and favorite callbacks through to that card.
 * Each item key is built from part numbers, so Compose can follow items as the list changes, and
 * falls back to the item's position when no part number is available. A preview builds a mixed
 * list of three standard and four SKU models so that both card kinds are drawn.
 */
package com.landelin.shop.flp.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.repositories.product.model.StandardProductModel
import com.landelin.shop.R
import com.landelin.shop.widget.ProductCard
import com.landelin.shop.widget.SkuProductCard

/**
 * A null products list renders an empty grid, and a product of any type other than the two card
 * models still takes a slot and a key but draws nothing.
 */
@Composable
fun FavoriteProductsListView(
    products: List<ProductCardModel>?,
    modifier: Modifier = Modifier,
    cardClickCallback: (ProductCardModel) -> Unit,
    favoriteIconClickCallback: (ProductCardModel) -> Unit,
    addToFavoriteListCallback: (ProductCardModel) -> Unit = {},
    createListCallback: (ProductCardModel) -> Unit = {}
){
    Box(modifier = modifier.fillMaxSize()) {
        // Fixed(2) gives exactly two equal-width columns whatever the available width, and the 3dp
        // padding surrounds the whole grid content rather than each card.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(3.dp),
        ) {
            // Inside this block, products is the non-null list, so count, key and content all read
            // the same list.
            products?.let { products ->
                items(
                    count = products.size,
                    key = { index ->
                        when(val product = products.getOrNull(index)){
                            is StandardProductModel -> product.partNumber ?: index
                            is SkuProductCardModel -> product.partNumber?.let { "${product.partNumber}${product.sku}" } ?: index
                            else -> index
                        }
                    }
                ){ index ->
                    when(val product = products.getOrNull(index)){
                        is SkuProductCardModel -> {
                            // The two callbacks are forwarded unchanged to the SKU card as onClick
                            // and onWishlistClick.
                            SkuProductCard(
                                product,
                                onClick = cardClickCallback,
                                onWishlistClick = favoriteIconClickCallback)
                        }
                        is StandardProductModel -> {
                            // Standard cards receive the same two callbacks under the names
                            // onCardClick and onFavoriteClick.
                            ProductCard(
                                product,
                                onCardClick = cardClickCallback,
                                onFavoriteClick = favoriteIconClickCallback
                            )
                        }
                        else -> {
                            // Other product types are not shown
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview renders at 360 by 720 dp on the automotive device profile, without the system UI or a
 * background.
 */
@Preview(name = "Favorite List", showBackground = false, showSystemUi = false, device = Devices.AUTOMOTIVE_1024p, widthDp = 360, heightDp = 720)
@Composable
fun FavoritesList(){
    // The three standard products differ only in partNumber, which appends the index 0 to 2
    // (PART90902020020, PART90902020021, PART90902020022), so their grid keys stay unique.
    val products = List(3) {
        StandardProductModel(
            "Nike Men's Dri-FIT Vapor Golf Polo",
            "50.00",
            "60",
            "",
            "20",
            arrayListOf(),
            "79377NMEE",
            R.drawable.shop_bundle_image_mock,
            "",
            false,
            "5837766",
            HashMap(),
            "PART9090202002$it",
            parentCatEntryId = "PART9090202002",
            isFromFavorite = false,
        )
    }.toMutableList<ProductCardModel>()
    // The four SKU models share every other value and differ only in their first constructor
    // argument and in the number of attributes, four down to one.
    products.addAll(
        arrayOf(
            SkuProductCardModel(
                "123456",
                listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                    SkuDefAttributesModel("Size", "XXL", ""),
                    SkuDefAttributesModel("Something", "Something Else", ""),
                    SkuDefAttributesModel("Other", "wow", "")
                ),
                "Nike Men's Dri-FIT Vapor Golf Polo",
                "50.00",
                "60",
                "",
                "+20",
                emptyList(),
                "79377NMEE",
                R.drawable.shop_bundle_image_mock,
                "",
                false,
                "5837766",
                HashMap(),
                "PART9090202002",
                "PART9090202002",
                false,
            ),
            SkuProductCardModel(
                "123457",
                listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                    SkuDefAttributesModel("Size", "XXL", ""),
                    SkuDefAttributesModel("Something", "Something Else", ""),
                ),
                "Nike Men's Dri-FIT Vapor Golf Polo",
                "50.00",
                "60",
                "",
                "+20",
                emptyList(),
                "79377NMEE",
                R.drawable.shop_bundle_image_mock,
                "",
                false,
                "5837766",
                HashMap(),
                "PART9090202002",
                "PART9090202002",
                false,
            ),
            SkuProductCardModel(
                "123458",
                listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                    SkuDefAttributesModel("Size", "XXL", ""),
                ),
                "Nike Men's Dri-FIT Vapor Golf Polo",
                "50.00",
                "60",
                "",
                "+20",
                emptyList(),
                "79377NMEE",
                R.drawable.shop_bundle_image_mock,
                "",
                false,
                "5837766",
                HashMap(),
                "PART9090202002",
                "PART9090202002",
                false,
            ),
            SkuProductCardModel(
                "123459",
                listOf(
                    SkuDefAttributesModel("Color", "Dark Heather Gray", ""),
                ),
                "Nike Men's Dri-FIT Vapor Golf Polo",
                "50.00",
                "60",
                "",
                "+20",
                emptyList(),
                "79377NMEE",
                R.drawable.shop_bundle_image_mock,
                "",
                false,
                "5837766",
                HashMap(),
                "PART9090202002",
                "PART9090202002",
                false,
            )
        )
    )
    // Only the required callbacks and one optional one are given, all as no-ops, and the mixed
    // list exercises both branches of the type dispatch.
    FavoriteProductsListView(products = products, cardClickCallback = { }, favoriteIconClickCallback = { }, addToFavoriteListCallback = {  })
}
