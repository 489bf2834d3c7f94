package com.landelin.repositories.favorites

import com.landelin.database.db.AppDatabase

import kotlinx.coroutines.flow.Flow

class FavoritesLocalDataSourceImpl(
    private val appDatabase: AppDatabase,
) : FavoritesLocalDataSource {

    override suspend fun saveFavorites(items: ArrayList<FavoritesProductItemEntity>) =
        appDatabase.favoritesProductItemDao().insertAll(items)

    /**
     * Items come from favoritesProductItemDao; the id stream, removal and clearing below use
     * favoritesDao, a different DAO.
     */
    override fun observeFavoriteItems(): Flow<List<FavoritesProductItemEntity>> =
        appDatabase.favoritesProductItemDao().getAll()

    override fun observeFavoriteIds(): Flow<List<String>> =
        appDatabase.favoritesDao().getAllIds()

    /**
     * Goes through favoritesDao only, so nothing here touches what observeFavoriteItems reads.
     */
    override suspend fun removeFavorite(id: String) =
        appDatabase.favoritesDao().deleteById(id)

    override suspend fun clearFavorites() =
        appDatabase.favoritesDao().deleteAll()
}
