package com.landelin.repositories.account.repository

import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.models.MyScorecardRewards
import com.landelin.repositories.account.models.RewardItem
import com.landelin.repositories.account.models.ScoreCardCustomerInfoResponse
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in customer's account: sign-in and membership state, loyalty and athlete ids, the
 * account data refreshed on sign-in, ScoreCard points/rewards/offers, and address verification.
 */
interface AccountRepository {

    fun isLoggedIn(): Boolean

    /**
     * Signed in and holding a ScoreCard (loyalty) number.
     */
    fun isMember(): Boolean

    fun loyaltyIdFlow(): Flow<String?>

    /**
     * The stored athlete id, fetched with the profile when none is stored yet.
     */
    suspend fun getAthleteId(): String?

    suspend fun fetchAccount()

    suspend fun fetchProfile()

    suspend fun fetchAddresses()

    /**
     * The member's points summary, rewards and offers; forceRefresh skips the copy loaded earlier.
     */
    fun getScoreCardInfo(forceRefresh: Boolean): Flow<ScoreCardInfoState?>

    suspend fun buildRewards(customerInfo: ScoreCardCustomerInfoResponse): List<RewardItem>

    suspend fun getScoreCardRewardsStatus(): ScoreCardRewardsStatus

    fun getMyScorecardRewards(): Flow<MyScorecardRewards>

    suspend fun setScorecardRewardsAppliedOnOrder(
        checkoutRewardsList: List<CheckoutRewardState>,
        checkoutOffersList: List<CheckoutOfferState>
    )

    suspend fun verifyAddress(request: AvsRequest): AvsResponse?

    suspend fun validateAddress(request: AvsRequest): AvsResponse?

    suspend fun validateAvsAddress(request: AvsRequest): AvsResponse?
}
