package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landelin.database.entity.FavoriteProduct
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteProductsDAO {

    @Transaction
    suspend fun update(products: List<FavoriteProduct>) {
        deleteAll()
        insertProducts(products)
    }

    @Query("SELECT * FROM favorites")
    fun getFavoriteProducts(): Flow<List<FavoriteProduct>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProducts(products: List<FavoriteProduct>)

    @Query("DELETE FROM favorites WHERE selected IS 1")
    suspend fun deleteAll()

    @Query("DELETE FROM favorites WHERE part_number IN (:partNumbers)")
    suspend fun deleteProducts(partNumbers: ArrayList<String>)

    @Query("DELETE FROM favorites WHERE part_number LIKE :partNumber")
    suspend fun deleteProduct(partNumber: String)

}
