/*
 * Keeps account data on the device. Ids, the sign-in flag and the loyalty summary go through the
 * datastore manager, while profile, addresses and reward certificates go to AppDatabase DAOs. Each
 * save turns nullable DTO fields into non-null entity fields, using empty strings, false or 0.0,
 * and stamps rows with the current time in the device's zone. The codes applied at checkout live
 * only in memory, so they start empty for each new instance. The repository reads the flows and
 * calls the save methods after successful service answers.
 */
package com.landelin.repositories.account.repository

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.models.AthleteId
import com.landelin.core.models.LoyaltyAndPointInfo
import com.landelin.core.preference.DatastoreManager
import com.landelin.database.dao.AddressDao
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.database.entity.RewardEntity
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.networking.CustomerAddressDTO
import com.landelin.repositories.account.networking.CustomerProfileDTO
import com.landelin.repositories.account.networking.RewardDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.time.LocalDateTime

internal class AccountLocalDataSourceImp(
    private val database: AppDatabase,
    private val datastoreManager: DatastoreManager,
    private val deviceInformationManager: DeviceInformationManager
) : AccountLocalDataSource {

    /**
     * Replaced whole by the repository when checkout applies rewards, and read when marking
     * checkout rewards as Applied.
     */
    override val appliedRewardCodes = MutableStateFlow<Set<String>>(emptySet())

    // The sign-in flag is one small datastore read, asked for from UI code that can't suspend.
    override fun isLoggedIn(): Boolean = runBlocking { datastoreManager.isUserLoggedIn().first() == true }

    override fun loyaltyIdFlow(): Flow<String?> = datastoreManager.observeLoyaltyId()

    /**
     * Unwraps the stored AthleteId into its string; emits null while none is stored.
     */
    override fun athleteIdFlow(): Flow<String?> = datastoreManager.observeAthleteId().map { it?.athleteId }

    /**
     * Null means unknown; the repository treats anything but true as not gold.
     */
    override fun isGoldFlow(): Flow<Boolean?> = datastoreManager.isGoldFlow()

    override suspend fun saveAthleteId(athleteId: String) {
        datastoreManager.saveAthleteId(AthleteId(athleteId))
    }

    /**
     * Only the gold flag, the current point balance and the tier expiration are kept from the
     * summary.
     */
    override suspend fun saveLoyaltyInfo(pointsSummary: PointsSummary) {
        datastoreManager.saveLoyaltyInfo(
            LoyaltyAndPointInfo(
                isGold = pointsSummary.isGold,
                currentPointBalance = pointsSummary.currentPointBalance,
                tierExpiration = pointsSummary.tierExpiration
            )
        )
    }

    /**
     * A null or empty athlete id is not saved, so an id stored earlier stays in place.
     */
    override suspend fun saveProfile(profile: CustomerProfileDTO) {
        profile.athleteId?.takeIf { it.isNotEmpty() }?.let { saveAthleteId(it) }
        // The ScoreCard number is the member's loyalty id.
        profile.scoreCardNumber?.takeIf { it.isNotEmpty() }?.let { datastoreManager.loadString(it) }
        // The row always uses id 0, and missing name, phone, email or ScoreCard fields are stored
        // as empty strings.
        database.personalInfoDao().insertPersonalInfo(
            PersonalInfoEntity(
                id = 0,
                firstName = profile.firstName.orEmpty(),
                lastName = profile.lastName.orEmpty(),
                phoneNumber = profile.phoneNumber.orEmpty(),
                email = profile.email.orEmpty(),
                scoreCardId = profile.scoreCardNumber.orEmpty(),
                createdTime = now()
            )
        )
    }

    override suspend fun saveAddresses(addresses: List<CustomerAddressDTO>) {
        // Addresses without an id are dropped before storing, and a null isPrimary is stored as
        // false.
        val entities = addresses.filter { !it.addressId.isNullOrEmpty() }.map { address ->
            AddressInfoEntity(
                addressId = address.addressId.orEmpty(),
                firstName = address.firstName.orEmpty(),
                lastName = address.lastName.orEmpty(),
                phoneNumber = address.phoneNumber.orEmpty(),
                addressLine1 = address.addressLine1.orEmpty(),
                addressLine2 = address.addressLine2.orEmpty(),
                city = address.city.orEmpty(),
                state = address.state.orEmpty(),
                country = address.country.orEmpty(),
                zipCode = address.zipCode.orEmpty(),
                isPrimary = address.isPrimary == true,
                createdTime = now()
            )
        }
        database.addressDao().updateAddresses(AddressDao.obfuscateEntities(entities))
    }

    /**
     * Certificates without a number are dropped. Status is compared ignoring case, so "Redeemed"
     * gives isRedeemed true and isActive false, and "EXPIRED" leaves both false. A missing amount
     * is stored as 0.0.
     */
    override suspend fun saveRewards(rewards: List<RewardDTO>) {
        val entities = rewards.filter { !it.rewardCertificateNumber.isNullOrEmpty() }.map { reward ->
            RewardEntity(
                inStoreCode = reward.rewardCertificateNumber.orEmpty(),
                issueDate = reward.issueDate.orEmpty(),
                expirationDate = reward.expirationDate.orEmpty(),
                isRedeemed = reward.status.equals(STATUS_REDEEMED, ignoreCase = true),
                isActive = reward.status.equals(STATUS_ACTIVE, ignoreCase = true),
                amount = reward.rewardAmount ?: 0.0,
                onlineCode = reward.onlineCertificateCode.orEmpty(),
                timestamp = now()
            )
        }
        // Clearing first makes the table hold exactly this answer's certificates; without it,
        // certificates gone from the service would remain. An empty list leaves the table empty.
        database.rewardsDao().clearRewards()
        database.rewardsDao().insertRewards(ArrayList(entities))
    }

    /**
     * Uses the device's zone as reported by the device information manager, not the system
     * default.
     */
    private fun now(): LocalDateTime = LocalDateTime.now(deviceInformationManager.getZoneId())

    /**
     * Status strings shared with the repository, which imports them to classify rewards and
     * offers.
     */
    companion object {
        const val STATUS_ACTIVE = "ACTIVE"
        const val STATUS_REDEEMED = "REDEEMED"
        const val STATUS_EXPIRED = "EXPIRED"
    }
}
