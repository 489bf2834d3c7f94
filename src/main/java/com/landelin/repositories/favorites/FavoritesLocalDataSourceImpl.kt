package com.landelin.repositories.favorites

import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.database.entity.GuestFavoriteEntity
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoritesLocalDataSourceImpl(
    private val appDatabase: AppDatabase,
) : FavoritesLocalDataSource {

    override suspend fun saveFavorites(items: ArrayList<FavoriteProductsEntity>) {
        // the server's list replaces the saved one, so favourites removed elsewhere go too
        appDatabase.withTransaction {
            appDatabase.favoriteProductsDao().deleteAll()
            appDatabase.favoriteProductsDao().insertProducts(items)
        }
    }

    /**
     * Items come from favoriteProductsDao; the id stream, removal and clearing below use
     * guestFavoriteProductDao, a different DAO.
     */
    override fun observeFavoriteItems(): Flow<List<FavoriteProductsEntity>?> =
        appDatabase.favoriteProductsDao().getFavoriteProducts()

    override fun observeGuestFavorites(): Flow<List<GuestFavoriteEntity>?> =
        appDatabase.guestFavoriteProductDao().observeGuestFavorites()

    override fun observeFavoriteIds(): Flow<List<String>> =
        appDatabase.guestFavoriteProductDao().observeGuestFavorites().map { favorites ->
            favorites.orEmpty().map { it.partNumber }
        }

    /**
     * Goes through guestFavoriteProductDao only, so nothing here touches what observeFavoriteItems reads.
     */
    override suspend fun removeFavorite(id: String) {
        appDatabase.guestFavoriteProductDao().deleteProduct(id)
    }

    override suspend fun clearFavorites() =
        appDatabase.guestFavoriteProductDao().deleteAll()
}
