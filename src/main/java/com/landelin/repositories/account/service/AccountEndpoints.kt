/*
 * Declares the Retrofit calls for account data: address verification, loyalty points, scorecards,
 * bonus points, offers, rewards, partner tokens, and the customer's profile and addresses. Each
 * path is relative to the Retrofit base URL, and each call returns an APIResponse wrapper. Headers
 * are passed in as a map on each call, so nothing is added here. @JvmSuppressWildcards on the map
 * values keeps the Java type as Map<String, String>, because Retrofit rejects parameter types that
 * contain wildcards.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AccountEndpoints {

    @POST("api/v1/address/verify")
    suspend fun verifyAddress(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Body request: AvsRequest,
    ): APIResponse<AvsResponse>

    @GET("api/v1/customer/loyalty")
    suspend fun getLoyaltyInformation(
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<PointsSummary>

    /**
     * brandName fills the path segment, so the same route serves each brand.
     */
    @GET("api/v1/customer/scorecard/{brandName}")
    suspend fun getScoreCardDetails(
        @Path("brandName") brandName: String,
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<ScoreCardPointSummaryResponse>

    /**
     * The body is sent as a plain String and the chain goes in as query parameters. The Unit
     * result carries only success or failure.
     */
    @POST("api/v1/customer/bonus-points")
    suspend fun awardBonusPoints(
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
        @QueryMap chainQueryParam: Map<String, @JvmSuppressWildcards String>,
        @Body body: String,
    ): APIResponse<Unit>

    @GET("api/v1/customer/offers")
    suspend fun getOffersInfo(
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<List<OfferDTO>>

    /**
     * This is the only call without a header map, and its response has no declared type.
     */
    @POST("api/v1/athlete/partners/{partnerName}/token")
    suspend fun requestPartnerToken(
        @Path("partnerName") partnerName: String,
        @Body body: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<Any>

    /**
     * Each entry of activeOnly is added to the URL as name=true or name=false.
     */
    @GET("api/v1/customer/rewards/{chainName}")
    suspend fun getRewards(
        @Path("chainName") chainName: String,
        @QueryMap activeOnly: Map<String, @JvmSuppressWildcards Boolean>,
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<RewardsResponseDTO>

    /**
     * The order of the parameters doesn't matter to Retrofit, because the annotations place each
     * value.
     */
    @GET("api/v1/customer/scorecard/{chainName}/rewards")
    suspend fun getMyScoreCardRewards(
        @Path("chainName") chainName: String,
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
        @QueryMap queryParameters: Map<String, @JvmSuppressWildcards Boolean>,
    ): APIResponse<RewardsResponseDTO>

    @GET("api/v1/customer/profile")
    suspend fun getCustomerProfile(
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<CustomerProfileDTO>

    @GET("api/v1/customer/addresses")
    suspend fun getCustomerAddresses(
        @HeaderMap customerRequestHeaders: Map<String, @JvmSuppressWildcards String>,
    ): APIResponse<List<CustomerAddressDTO>>
}
