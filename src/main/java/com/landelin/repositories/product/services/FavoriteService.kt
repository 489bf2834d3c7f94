package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesRequest
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.GetFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.RemoveFavoriteResponse
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductResponse

/**
 * Favorites contract. Every call suspends, and results come back wrapped in APIResponse.
 */
interface FavoriteService {

    /**
     * Looks up products for several ids in one request.
     */
    suspend fun lookupFavoritesByIds(ids: List<String>): APIResponse<ProductResponse>

    suspend fun removeFromFavorites(productId: String): APIResponse<RemoveFavoriteResponse>

    suspend fun getFavoritesList(): APIResponse<GetFavoritesResponse>

    suspend fun addToFavoritesList(request: AddToFavoritesRequest):
            APIResponse<AddToFavoritesResponse>

    /**
     * Looks up products by the catalog entry id of each card rather than by product id.
     */
    suspend fun lookupFavoritesByCatEntryIds(
        products: ArrayList<CardModel>
    ): APIResponse<ProductResponse>

}
