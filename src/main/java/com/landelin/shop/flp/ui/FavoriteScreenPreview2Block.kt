/*
 * Previews the favorites content in its empty state. FavoritesContent gets a NoFavorites state
 * with zero products and routes it to NoFavoritesView, with a null taxonomy flow and no-op fetch
 * callbacks.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.shop.flp.viewmodel.ContentState
import com.landelin.shop.flp.viewmodel.FavoritesUiState

@Preview
@Composable
private fun FavoriteScreenPreview2() {
    val tmpUiState = FavoritesUiState(ContentState.NoFavorites, productCount = 0)
    val tmpSelectedProductState = remember {
      mutableStateOf<ProductCardModel?>(value = null)
    }
    // The null flow passes through the nullable cast in FavoritesContent unchanged.
    FavoritesContent(uiState = tmpUiState, removeFavoriteProduct = FavoriteScreenPreview2RemoveFavoriteNoOp, flow = null, actionListener = { }, fetchShopByCategoryDetails = { }, fetchRecommendedProducts = FavoriteScreenPreview2FetchRecommendationsNoOp, product = tmpSelectedProductState)
}
