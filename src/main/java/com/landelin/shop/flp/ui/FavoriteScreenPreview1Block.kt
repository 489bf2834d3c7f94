/*
 * Previews the favorites content in its populated state. Ten mock products go into a HasFavorites
 * state with a count of 10, and FavoritesContent receives that state with no-op callbacks and an
 * empty selected-product holder.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.shop.flp.R
import com.landelin.shop.flp.viewmodel.ContentState
import com.landelin.shop.flp.viewmodel.FavoritesUiState

@Preview
@Composable
private fun FavoriteScreenPreview1() {
    // Only the part number differs between items, ending in the index 0 to 9, so each mock card
    // has a distinct part number.
    val tmpList = List(10) { index ->
      StandardProductModel(
        "Nike Men's Dri-FIT Vapor Golf Polo",
        "50.00",
        "60",
        "",
        "20",
        ArrayList(),
        "79377NMEE",
        R.drawable.shop_bundle_image_mock,
        "",
        false,
        "5837766",
        HashMap(),
        "PART9090202002$index",
        0,
        "PART9090202002",
        null,
        false,
        0
      )
    }
    val tmpContentState = ContentState.HasFavorites(tmpList, false)
    val tmpUiState = FavoritesUiState(tmpContentState, productCount = 10)
    // remember keeps one holder across recompositions, in the same way FavoritesScreenUi provides
    // one for the running screen.
    val tmpSelectedProductState = remember {
      mutableStateOf<ProductCardModel?>(value = null)
    }
    // The null flow is only cast and read in the NoFavorites branch, which this state never
    // reaches.
    FavoritesContent(uiState = tmpUiState, removeFavoriteProduct = FavoriteScreenPreview1RemoveFavoriteNoOp, flow = null, actionListener = { }, fetchShopByCategoryDetails = { }, fetchRecommendedProducts = FavoriteScreenPreview1FetchRecommendationsNoOp, product = tmpSelectedProductState)
}
