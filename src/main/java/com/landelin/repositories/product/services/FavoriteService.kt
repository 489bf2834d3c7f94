/*
 * Declares the suspending operations on a shopper's favorites: looking up favorited products by id
 * and their promotions, adding and removing favorites, and creating, updating, sharing and reading
 * named favorite lists. Each call yields an APIResponse, and the array that lookupFavoritesByIds
 * returns is the input that lookupPromotions takes.
 */
package com.landelin.repositories.product.services

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesRequest
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.GetFavoritesResponse
import com.landelin.repositories.product.favoritesmodel.RemoveFavoriteResponse
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.favoritesmodel.FavoriteListShareResponse
import com.landelin.repositories.product.favoritesmodel.FavoriteListsResponse
import com.landelin.repositories.product.favoritesmodel.FavoritesByEcodeResponse
import com.landelin.repositories.product.favoritesmodel.PublicFavoriteListResponse
import com.landelin.repositories.product.favoritesmodel.UpsertFavoritesListRequest
import com.landelin.repositories.product.favoritesmodel.UpsertListDTO
import com.landelin.repositories.product.productmodel.PromotionsResponse

interface FavoriteService {

    /**
     * Takes many product ids in a single call; the result is an array of lookup entries.
     */
    suspend fun lookupFavoritesByIds(ids: List<String>): APIResponse<Array<FavoritesByEcodeResponse>>

    /**
     * listIds defaults to null, so callers may name no list; in FavoriteServiceImpl a null or
     * empty list sends only the product id.
     */
    suspend fun removeFromFavorites(productId: String, listIds: List<String>? = null): APIResponse<RemoveFavoriteResponse>

    /**
     * Needs a signed-in user, as do the add, remove and list-management calls below.
     */
    suspend fun getFavoritesList(): APIResponse<GetFavoritesResponse>

    suspend fun addToFavoritesList(request: AddToFavoritesRequest):
            APIResponse<AddToFavoritesResponse>

    /**
     * Reads the catalog entry id from each card, so a card of another kind still takes an empty
     * slot in the request.
     */
    suspend fun lookupFavoritesByCatEntryIds(
        products: ArrayList<CardModel>
    ): APIResponse<PromotionsResponse>

    /**
     * Looks up the promotions of looked-up favorites by the catalog entry id of each product.
     */
    suspend fun lookupPromotions(products: List<FavoritesByEcodeResponse>): APIResponse<PromotionsResponse>

    suspend fun getFavoriteLists(): APIResponse<FavoriteListsResponse>

    suspend fun createFavoriteList(request: UpsertFavoritesListRequest): APIResponse<UpsertListDTO>

    /**
     * Takes the same request type as createFavoriteList, plus the id of the list to change.
     */
    suspend fun updateFavoriteList(listId: String, request: UpsertFavoritesListRequest): APIResponse<UpsertListDTO>

    /**
     * Needs a signed-in user, unlike getPublicList.
     */
    suspend fun shareFavoriteList(listId: String): APIResponse<FavoriteListShareResponse>

    /**
     * Needs no sign-in: the access token of a share link names the list.
     */
    suspend fun getPublicList(accessToken: String): APIResponse<PublicFavoriteListResponse>

}
