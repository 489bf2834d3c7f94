package com.landelin.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.landelin.database.entity.RecentSearchEntity

/**
 * The words searched on this device (recent_search), one row per word.
 */
@Dao
interface RecentSearchDAO {

    /**
     * Newest first: a repeated word is re-inserted by REPLACE and so gets a new, higher id.
     */
    @Query("SELECT * FROM recent_search ORDER BY id DESC")
    suspend fun getRecentSearchList(): List<RecentSearchEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentSearch(recentSearch: RecentSearchEntity)
}
