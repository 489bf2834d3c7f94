/*
 * Reads, replaces and clears the cached tracker rows, returning them ordered by ascending
 * sequence_no.
 */
package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.landelin.database.entity.TrackerEntity

/**
 * Cache of the fitness-tracker apps of the move program (trackers).
 */
@Dao
interface TrackerDAO {

    @Query("SELECT * FROM trackers ORDER BY sequence_no ASC")
    suspend fun getTrackerEntities(): List<TrackerEntity>

    /**
     * Writing a tracker whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTracker(tracker: TrackerEntity)

    @Query("DELETE FROM trackers")
    suspend fun clearTrackers()
}
