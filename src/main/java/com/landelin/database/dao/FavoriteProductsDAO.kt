/*
 * Room DAO for the favorite_products table, offering a whole-list replace, a live list and deletes
 * by eCode.
 */
package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landelin.database.entity.FavoriteProductsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteProductsDAO {

    /**
     * Runs deleteAll and then insertProducts in one transaction, so the table ends up holding
     * exactly the given list.
     */
    @Transaction
    suspend fun update(products: List<FavoriteProductsEntity>) {
        deleteAll()
        insertProducts(products)
    }

    @Query("SELECT * FROM favorite_products")
    fun getFavoriteProducts(): Flow<List<FavoriteProductsEntity>?>

    /**
     * REPLACE overwrites any row with a clashing key; the call returns the inserted row ids in
     * list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<FavoriteProductsEntity>): List<Long>

    @Query("DELETE FROM favorite_products")
    suspend fun deleteAll()

    /**
     * Matches eCode against every given value, ignoring case.
     */
    @Query("DELETE FROM favorite_products WHERE eCode COLLATE NOCASE IN (:partNumbers)")
    suspend fun deleteProducts(partNumbers: ArrayList<String>)

    /**
     * 1 when a favorite with this eCode is stored, else 0.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM favorite_products WHERE eCode = :partNumber COLLATE NOCASE)")
    suspend fun deleteProduct(partNumber: String): Int?

}
