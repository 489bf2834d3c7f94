package com.landelin.repositories.account.repository

import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.networking.CustomerAddressDTO
import com.landelin.repositories.account.networking.CustomerProfileDTO
import com.landelin.repositories.account.networking.RewardDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What the account repository keeps on the device: sign-in state, loyalty (ScoreCard) id, athlete
 * id, the member's loyalty summary, profile, address book and reward certificates, and the reward
 * and offer codes applied to the current order.
 */
interface AccountLocalDataSource {

    fun isLoggedIn(): Boolean

    fun loyaltyIdFlow(): Flow<String?>

    fun athleteIdFlow(): Flow<String?>

    fun isGoldFlow(): Flow<Boolean?>

    suspend fun saveAthleteId(athleteId: String)

    suspend fun saveLoyaltyInfo(pointsSummary: PointsSummary)

    suspend fun saveProfile(profile: CustomerProfileDTO)

    suspend fun saveAddresses(addresses: List<CustomerAddressDTO>)

    suspend fun saveRewards(rewards: List<RewardDTO>)

    /**
     * Online codes of the rewards and certificate codes of the offers applied to the order being
     * checked out.
     */
    val appliedRewardCodes: MutableStateFlow<Set<String>>
}
