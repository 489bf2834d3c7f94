package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.models.ScoreCardPointSummaryResponse

interface AccountService {

    suspend fun verifyAddress(request: AvsRequest): APIResponse<AvsResponse>

    suspend fun getLoyaltyInformation(): APIResponse<PointsSummary>

    suspend fun getScoreCardDetails(): APIResponse<ScoreCardPointSummaryResponse>

    suspend fun awardBonusPointsToUserLoggedIn(): APIResponse<Unit>

    suspend fun getOffersInfo(): APIResponse<Any>

    suspend fun getPartnerToken(partnerName: String): APIResponse<Any>

    suspend fun getRewardsInfo(): Any

    suspend fun getMyScoreCardRewards(): Any
}
