package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.landelin.database.entity.GuestFavoriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Favorites saved on this device before sign-in (guest_favorites). They are only read, migrated
 * and removed; part numbers compare without letter case.
 */
@Dao
interface GuestFavoriteProductDAO {

    @Query("SELECT * FROM guest_favorites")
    fun observeGuestFavorites(): Flow<List<GuestFavoriteEntity>?>

    /**
     * Returns the number of rows removed, so 1 means the part number was a guest favorite.
     */
    @Query("DELETE FROM guest_favorites WHERE part_number = ? COLLATE NOCASE")
    suspend fun deleteProduct(partNumber: String): Int

    @Query("DELETE FROM guest_favorites WHERE part_number COLLATE NOCASE in (:partNumbers)")
    suspend fun deleteByPartNumbers(partNumbers: List<String>): Int

    @Query("DELETE FROM guest_favorites")
    suspend fun deleteAll()
}
