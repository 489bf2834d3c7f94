/*
 * Serves the signed-in customer's account by combining the account service with the local data
 * source. Fetch calls store only successful, non-null answers locally, and failures leave the
 * local copy as it was. ScoreCard info is loaded as points first and then rewards, and the last
 * success is cached in a volatile field until a forced refresh. Checkout rewards are re-fetched on
 * each call and marked Applied by matching them against the codes that
 * setScorecardRewardsAppliedOnOrder last stored. Service DTOs become Reward, RewardsState and
 * Offer through private mappers that drop entries without a code or with an unknown status.
 */
package com.landelin.repositories.account.repository

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.network.model.APIResponse
import com.landelin.notifications.PushNotificationManager
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.models.MyScorecardRewards
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.Reward
import com.landelin.repositories.account.models.RewardItem
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCardCustomerInfoResponse
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.account.networking.OfferDTO
import com.landelin.repositories.account.networking.RewardDTO
import com.landelin.repositories.account.networking.RewardsResponseDTO
import com.landelin.repositories.account.repository.AccountLocalDataSourceImp.Companion.STATUS_ACTIVE
import com.landelin.repositories.account.repository.AccountLocalDataSourceImp.Companion.STATUS_EXPIRED
import com.landelin.repositories.account.repository.AccountLocalDataSourceImp.Companion.STATUS_REDEEMED
import com.landelin.repositories.account.service.AccountService
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.text.DecimalFormat

internal class AccountRepositoryImp(
    private val accountService: AccountService,
    private val accountLocalDataSource: AccountLocalDataSource,
    private val analyticsManager: AnalyticsManager,
    private val pushNotificationManager: PushNotificationManager
) : AccountRepository {

    /**
     * The ScoreCard information loaded last, handed out again until a forced refresh.
     */
    @Volatile
    private var cachedScoreCardInfo: ScoreCardInfoState.ScoreCardInfo? = null

    override fun isLoggedIn(): Boolean = accountLocalDataSource.isLoggedIn()

    /**
     * Blocks the calling thread to read the first emitted loyalty id; an empty id counts the same
     * as none.
     */
    override fun isMember(): Boolean = isLoggedIn() &&
        !kotlinx.coroutines.runBlocking { accountLocalDataSource.loyaltyIdFlow().first() }.isNullOrEmpty()

    override fun loyaltyIdFlow(): Flow<String?> = accountLocalDataSource.loyaltyIdFlow()

    override suspend fun getAthleteId(): String? {
        val storedId = accountLocalDataSource.athleteIdFlow().first()
        // An empty stored id triggers a profile fetch, and the id is then re-read, because
        // saveProfile stores it only when the profile holds a non-empty one. If it is still empty,
        // the empty or null value is returned.
        val athleteId = if (storedId.isNullOrEmpty()) {
            fetchProfile()
            accountLocalDataSource.athleteIdFlow().first()
        } else {
            storedId
        }
        // Analytics and the push token are updated only when an id was found.
        if (!athleteId.isNullOrEmpty()) {
            analyticsManager.setAthleteId(athleteId)
            // The push token is tied to the identified athlete from here on.
            pushNotificationManager.updatePushTokenForAnalytics()
        }
        return athleteId
    }

    /**
     * A failed call or a null body is ignored, and the stored loyalty info stays unchanged.
     */
    override suspend fun fetchAccount() {
        val response = accountService.getLoyaltyInformation()
        if (response is APIResponse.Success) {
            response.data?.let { accountLocalDataSource.saveLoyaltyInfo(it) }
        }
    }

    override suspend fun fetchProfile() {
        val response = accountService.getCustomerProfile()
        if (response is APIResponse.Success) {
            response.data?.let { accountLocalDataSource.saveProfile(it) }
        }
    }

    override suspend fun fetchAddresses() {
        val response = accountService.getCustomerAddresses()
        if (response is APIResponse.Success) {
            response.data?.let { accountLocalDataSource.saveAddresses(it) }
        }
    }

    /**
     * Emits exactly one state on the IO dispatcher. Without forceRefresh, a cached success is
     * emitted with no network call. Failures are never cached, so the next call tries the service
     * again.
     */
    override fun getScoreCardInfo(forceRefresh: Boolean): Flow<ScoreCardInfoState?> = flow {
        val cached = cachedScoreCardInfo
        if (!forceRefresh && cached != null) {
            emit(cached)
            return@flow
        }
        val pointsResponse = accountService.getLoyaltyInformation()
        val state = when (pointsResponse) {
            is APIResponse.Success -> {
                val pointsSummary = pointsResponse.data
                pointsSummary?.let { accountLocalDataSource.saveLoyaltyInfo(it) }
                // Rewards that can't be loaded leave the points summary still shown.
                val rewards = (accountService.getRewardsInfo() as? APIResponse.Success)?.data
                rewards?.rewards?.let { accountLocalDataSource.saveRewards(it) }
                ScoreCardInfoState.ScoreCardInfo(
                    ScoreCardCustomerInfoResponse(
                        pointsSummary = pointsSummary,
                        rewards = rewards?.rewards,
                        offers = rewards?.offers
                    )
                ).also { cachedScoreCardInfo = it }
            }

            is APIResponse.Failure -> if (pointsResponse.code == HTTP_UNAUTHORIZED || pointsResponse.code == HTTP_FORBIDDEN) {
                ScoreCardInfoState.NotAuthorized
            } else {
                ScoreCardInfoState.ServiceFailure
            }

            is APIResponse.Exception -> ScoreCardInfoState.ServiceFailure

            is APIResponse.NoNetworkException -> ScoreCardInfoState.NetworkFailure
        }
        emit(state)
    }.flowOn(Dispatchers.IO)

    /**
     * Active rewards first, then the offers, then redeemed and expired rewards.
     */
    override suspend fun buildRewards(customerInfo: ScoreCardCustomerInfoResponse): List<RewardItem> {
        // Rewards with no certificate number or an unknown status, and offers with no code, are
        // dropped before ordering.
        val rewards = customerInfo.rewards.orEmpty().mapNotNull { it.toRewardsState() }
        val offers = customerInfo.offers.orEmpty().mapNotNull { it.toOffer() }
        // Offers are not filtered by status and sit between active and redeemed rewards. For
        // example, rewards [Expired A, Active B] with offer O give [B, O, A].
        return rewards.filterIsInstance<RewardsState.Active>() +
            offers +
            rewards.filterIsInstance<RewardsState.Redeemed>() +
            rewards.filterIsInstance<RewardsState.Expired>()
    }

    override suspend fun getScoreCardRewardsStatus(): ScoreCardRewardsStatus {
        // A failed load and an empty answer give the same NoRewardsAvailable result.
        val rewards = fetchCheckoutRewards() ?: return ScoreCardRewardsStatus.NoRewardsAvailable
        return if (rewards.rewards.isEmpty() && rewards.offers.isEmpty()) {
            ScoreCardRewardsStatus.NoRewardsAvailable
        } else {
            ScoreCardRewardsStatus.HasRewardsAvailable(rewards.rewards, rewards.offers, rewards.isGoldMember)
        }
    }

    /**
     * Emits a single value; data is null when the service call failed.
     */
    override fun getMyScorecardRewards(): Flow<MyScorecardRewards> = flow {
        emit(MyScorecardRewards(fetchCheckoutRewards()))
    }.flowOn(Dispatchers.IO)

    override suspend fun setScorecardRewardsAppliedOnOrder(
        checkoutRewardsList: List<CheckoutRewardState>,
        checkoutOffersList: List<CheckoutOfferState>
    ) {
        // Only Applied entries count. Rewards without an online code are skipped, so they can
        // never match later.
        val appliedRewards = checkoutRewardsList.filterIsInstance<CheckoutRewardState.Applied>()
            .mapNotNull { it.reward.onlineCertificateCode }
        val appliedOffers = checkoutOffersList.filterIsInstance<CheckoutOfferState.Applied>()
            .map { it.offer.rewardCertificateCode }
        // Replaces the whole set, so codes dropped from the order are no longer Applied, and
        // duplicate codes collapse into one entry.
        accountLocalDataSource.appliedRewardCodes.value = (appliedRewards + appliedOffers).toSet()
    }

    /**
     * Any non-Success answer gives null.
     */
    override suspend fun verifyAddress(request: AvsRequest): AvsResponse? =
        (accountService.verifyAddress(request) as? APIResponse.Success)?.data

    /**
     * validateAddress and validateAvsAddress run the same verification call.
     */
    override suspend fun validateAddress(request: AvsRequest): AvsResponse? = verifyAddress(request)

    override suspend fun validateAvsAddress(request: AvsRequest): AvsResponse? = verifyAddress(request)

    /**
     * The member's active rewards and offers, each Applied when its code is among the codes last
     * applied to the order; null when they couldn't be loaded.
     */
    private suspend fun fetchCheckoutRewards(): MyScorecardRewards.CheckoutRewardsAndOffers? {
        val response = accountService.getMyScoreCardRewards()
        // A non-Success answer or a null body returns null, which callers report as no rewards or
        // null data.
        val body: RewardsResponseDTO = (response as? APIResponse.Success)?.data ?: return null
        val applied = accountLocalDataSource.appliedRewardCodes.value
        // Only active rewards and active offers are offered at checkout. A reward with a null
        // online code is never in the applied set, so it stays Available.
        val rewards = body.rewards.orEmpty().mapNotNull { it.toRewardsState() }
            .filterIsInstance<RewardsState.Active>()
            .map {
                if (it.reward.onlineCertificateCode in applied) CheckoutRewardState.Applied(it.reward)
                else CheckoutRewardState.Available(it.reward)
            }
        val offers = body.offers.orEmpty().mapNotNull { it.toOffer() }
            .filter { it.isActive }
            .map {
                if (it.rewardCertificateCode in applied) CheckoutOfferState.Applied(it)
                else CheckoutOfferState.Available(it)
            }
        // A null gold flag counts as not gold.
        val isGold = accountLocalDataSource.isGoldFlow().first() == true
        return MyScorecardRewards.CheckoutRewardsAndOffers(rewards, offers, isGold)
    }

    private fun RewardDTO.toRewardsState(): RewardsState? {
        val certificateNumber = rewardCertificateNumber ?: return null
        // A null status matches none of the constants, so the reward gets both flags false and the
        // method returns null. DecimalFormat("#") rounds half-even, so an amount of 12.5 shows as
        // "$12".
        val reward = Reward(
            rewardCertificateNumber = certificateNumber,
            expirationDate = expirationDate.orEmpty(),
            isRedeemed = status.equals(STATUS_REDEEMED, ignoreCase = true),
            isActive = status.equals(STATUS_ACTIVE, ignoreCase = true),
            rewardAmount = rewardAmount ?: 0.0,
            onlineCertificateCode = onlineCertificateCode,
            issueDate = issueDate.orEmpty()
        )
        // Whole dollars, e.g. 10.0 gives "$10".
        val amount = "$" + DecimalFormat("#").format(reward.rewardAmount)
        // The status matches at most one constant, so exactly one branch applies; an unknown
        // status returns null and callers drop the reward.
        return when {
            reward.isActive -> RewardsState.Active(reward, amount)
            reward.isRedeemed -> RewardsState.Redeemed(reward, amount)
            status.equals(STATUS_EXPIRED, ignoreCase = true) -> RewardsState.Expired(reward, amount)
            else -> null
        }
    }

    /**
     * Offers need a certificate code. A missing offerId becomes 0, and a status outside the three
     * constants leaves all three flags false.
     */
    private fun OfferDTO.toOffer(): Offer? {
        val code = rewardCertificateCode ?: return null
        return Offer(
            rewardCertificateCode = code,
            offerId = offerId ?: 0,
            expirationDate = expirationDate.orEmpty(),
            description = description.orEmpty(),
            isRedeemed = status.equals(STATUS_REDEEMED, ignoreCase = true),
            isExpired = status.equals(STATUS_EXPIRED, ignoreCase = true),
            isActive = status.equals(STATUS_ACTIVE, ignoreCase = true)
        )
    }

    /**
     * HTTP codes that mean NotAuthorized in getScoreCardInfo.
     */
    private companion object {
        const val HTTP_UNAUTHORIZED = 401
        const val HTTP_FORBIDDEN = 403
    }
}
