/*
 * Declares the Room operations for the save_for_later_products table: a batch upsert that returns
 * row IDs, a Flow that watches the whole table, a delete-all, and an update that combines the
 * delete and the insert.
 */
package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.landelin.database.entity.SaveForLaterProductsEntity
import kotlinx.coroutines.flow.Flow

@Dao
public interface SaveForLaterProductsDAO {
    /**
     * onConflict = 1 is Room's REPLACE strategy, which matches the INSERT OR REPLACE in the
     * implementation.
     */
    @Insert(entity = SaveForLaterProductsEntity::class, onConflict = 1)
    public abstract fun insertAndReturnIds(entities: List<SaveForLaterProductsEntity>): List<Long>

    @Query(value = "SELECT * FROM save_for_later_products")
    public abstract fun observeAll(): Flow<List<SaveForLaterProductsEntity>>

    @Query(value = "DELETE FROM save_for_later_products")
    public abstract suspend fun deleteAll()

    // Replaces all stored products with the given list.
    @Transaction
    public suspend fun update(entities: ArrayList<SaveForLaterProductsEntity>) {
        // The delete must run before the insert, or the new rows would be wiped. @Transaction
        // makes both steps commit or roll back as one, so a failed insert leaves the previous rows
        // in place.
        deleteAll()
        insertAndReturnIds(entities)
    }
}
