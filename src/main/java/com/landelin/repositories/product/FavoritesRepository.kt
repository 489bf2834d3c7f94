package com.landelin.repositories.product

import com.landelin.repositories.product.favoritesmodel.FavoritesByEcodeResponse
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.model.FavoriteListModel
import com.landelin.repositories.product.model.FavoriteProductIdentifierModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's favorites: saved products of a signed-in user (kept on the server, mirrored in the
 * database), guest favorites kept on the device, and the named favorite lists.
 */
interface FavoritesRepository {

    // Single favorites

    suspend fun isFavoriteProduct(partNumber: String): Boolean

    /** True when the eCode is among the saved or guest favorites. */
    suspend fun isFavorite(eCode: String): Boolean

    suspend fun addToFavorites(productCode: String): AddToFavoritesActionResult

    /** Favorites one variant (sku) of a product; an empty sku favorites the whole product. */
    suspend fun addToFavorites(productId: String, sku: String): AddToFavoritesActionResult

    /** Favorites the product into the given lists. */
    suspend fun addToFavorites(eCode: String, sku: String, listsIdsSelected: List<String>): AddToFavoritesActionResult

    suspend fun removeFromFavorites(productCode: String): RemoveFavoritesActionResult

    suspend fun removeFromFavorites(productId: String, sku: String): RemoveFavoritesActionResult

    /** Removes the product from the given lists only. */
    suspend fun removeFromFavorites(eCode: String, sku: String, listsIdsSelected: List<String>): RemoveFavoritesActionResult

    suspend fun addFavorite(productId: String): AddToFavoritesActionResult

    suspend fun removeFavorite(productId: String): RemoveFavoritesActionResult

    /** The product's (sku's) favorite state as the server now holds it, read again after the lists changed. */
    suspend fun updateFavorite(productId: String, sku: String): Boolean

    /** Fetches the saved favorites from the server into the database. */
    suspend fun updateAllFavoriteProducts()

    suspend fun syncFavorites()

    suspend fun refreshFavorites(): RefreshFavoritesResult

    /** The saved and guest favorites, looked up with their promotions. */
    fun observeFavorites(): Flow<List<FavoritesByEcodeResponse>>

    /** The favorites as product cards: the saved ones when signed in, the guest ones otherwise. */
    fun getAllFavorites(): Flow<List<CardModel>>

    /** The current favorites as product cards. */
    suspend fun getFavorites(): List<ProductCardModel>

    suspend fun getFavoriteIdentifiers(): List<FavoriteProductIdentifierModel>

    /** The eCodes of the saved favorites, as one emission of the identifiers' distinct eCodes. */
    fun getFavoritesECodes(): Flow<List<String>?> = flow { emit(getFavoriteIdentifiers().map { it.eCode }.distinct()) }

    // Guest favorites migration

    suspend fun migrateFavorites()

    suspend fun canMigrate(): Boolean

    suspend fun shouldMigrateFavorites(): Boolean

    // Favorite lists

    fun getFavoriteLists(): Flow<List<FavoriteListModel>>

    fun getFavoriteListsFlow(): Flow<List<FavoriteListModel>>

    /** The lists, each marked whether it holds the product (sku). */
    fun getFavoriteListsForProduct(eCode: String, sku: String): Flow<List<FavoriteListModel>>

    suspend fun getFavoriteList(listServiceId: String): FavoriteListModel?

    suspend fun createFavoriteList(listName: String, isPublic: Boolean): CreateFavoriteListResult

    suspend fun updateFavoriteList(listName: String, listServiceId: String, isPublic: Boolean): UpdateFavoriteListResult

    suspend fun shareFavoriteList(listServiceId: String): ShareFavoriteListResult

    suspend fun getPublicList(accessToken: String): PublicListResult

    suspend fun canCreateNewList(): Boolean

    suspend fun hasMultipleLists(): Boolean

    suspend fun isInMultipleLists(productId: String, sku: String): Boolean

    /** The optional "new list" row of the lists sheet shows while another list can be created. */
    suspend fun isOptionalRowEnabled(): Boolean
}
