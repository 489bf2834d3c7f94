package com.landelin.repositories.favorites

import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.database.entity.GuestFavoriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Favorite items and favorite ids are exposed as separate streams.
 */
interface FavoritesLocalDataSource {
    suspend fun saveFavorites(items: ArrayList<FavoriteProductsEntity>)
    fun observeFavoriteItems(): Flow<List<FavoriteProductsEntity>?>
    fun observeGuestFavorites(): Flow<List<GuestFavoriteEntity>?>
    fun observeFavoriteIds(): Flow<List<String>>
    suspend fun removeFavorite(id: String)
    suspend fun clearFavorites()

    /** The saved favorite products of the signed-in user. */
    val favoriteItems: Flow<List<FavoriteProductsEntity>?> get() = observeFavoriteItems()

    /** The favorites kept on the device for a guest, waiting to be migrated. */
    val guestFavoriteIds: Flow<List<GuestFavoriteEntity>?> get() = observeGuestFavorites()
}
