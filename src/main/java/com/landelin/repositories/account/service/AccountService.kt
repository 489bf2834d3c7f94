/*
 * Lists the account calls the rest of the app makes, matching AccountEndpoints one for one. Unlike
 * there, no method takes headers, query maps, or brand and chain names, so whatever implements
 * this interface has to supply them.
 */
package com.landelin.repositories.account.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.models.PointsSummary
import com.landelin.repositories.account.models.ScoreCardPointSummaryResponse
import com.landelin.repositories.account.networking.CustomerAddressDTO
import com.landelin.repositories.account.networking.CustomerProfileDTO
import com.landelin.repositories.account.networking.OfferDTO
import com.landelin.repositories.account.networking.RewardsResponseDTO

interface AccountService {

    suspend fun verifyAddress(request: AvsRequest): APIResponse<AvsResponse>

    suspend fun getLoyaltyInformation(): APIResponse<PointsSummary>

    suspend fun getScoreCardDetails(): APIResponse<ScoreCardPointSummaryResponse>

    /**
     * No body or chain parameter is taken, unlike in the endpoint this mirrors.
     */
    suspend fun awardBonusPointsToUserLoggedIn(): APIResponse<Unit>

    suspend fun getOffersInfo(): APIResponse<List<OfferDTO>>

    /**
     * The partner name is the only input here; the endpoint's request body isn't a parameter.
     */
    suspend fun getPartnerToken(partnerName: String): APIResponse<Any>

    suspend fun getRewardsInfo(): APIResponse<RewardsResponseDTO>

    suspend fun getMyScoreCardRewards(): APIResponse<RewardsResponseDTO>

    suspend fun getCustomerProfile(): APIResponse<CustomerProfileDTO>

    suspend fun getCustomerAddresses(): APIResponse<List<CustomerAddressDTO>>
}
