package com.landelin.repositories.favorites

import kotlinx.coroutines.flow.Flow

/**
 * Favorite items and favorite ids are exposed as separate streams.
 */
interface FavoritesLocalDataSource {
    suspend fun saveFavorites(items: ArrayList<FavoritesProductItemEntity>)
    fun observeFavoriteItems(): Flow<List<FavoritesProductItemEntity>>
    fun observeFavoriteIds(): Flow<List<String>>
    suspend fun removeFavorite(id: String)
    suspend fun clearFavorites()
}
