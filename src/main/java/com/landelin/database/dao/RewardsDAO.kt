/*
 * Declares suspending read and write operations on stored RewardEntity items, taking and returning
 * whole lists rather than single rewards.
 */
package com.landelin.database.dao

import androidx.room.Dao
import com.landelin.database.entity.RewardEntity

@Dao
interface RewardsDAO {
    suspend fun insertRewards(items: ArrayList<RewardEntity>)

    suspend fun fetchRewards(): List<RewardEntity>

    suspend fun updateRewards(items: ArrayList<RewardEntity>)

    suspend fun clearRewards()

    /**
     * Removes the rewards with these in-store codes.
     */
    suspend fun deleteRewards(codes: ArrayList<String>)
}
