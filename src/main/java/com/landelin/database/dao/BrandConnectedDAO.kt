package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.landelin.database.entity.BrandConnectedStatusEntity
import kotlinx.coroutines.flow.Flow

/**
 * The cached partner-brand connection status: one row, id 0.
 */
@Dao
abstract class BrandConnectedDAO {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(status: BrandConnectedStatusEntity): Long

    @Update
    abstract suspend fun update(status: BrandConnectedStatusEntity)

    @Query("DELETE FROM brand_connected_status")
    abstract fun deleteAll()

    @Query("SELECT * FROM brand_connected_status WHERE id = 0")
    abstract fun getLatestStatus(): Flow<BrandConnectedStatusEntity?>
}
