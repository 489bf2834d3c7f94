/*
 * Declares reward point access that Room implements. Reads arrive as a Flow sorted by
 * effective_date descending, and inserts replace any row they clash with.
 */
package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.landelin.database.entity.RewardPointEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RewardPointsDAO {
    @Query("SELECT * FROM reward_points ORDER BY effective_date DESC")
    fun observeAll(): Flow<List<RewardPointEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(rewardPoint: RewardPointEntity): Long

    @Query("DELETE FROM reward_points")
    suspend fun deleteAll()
}
