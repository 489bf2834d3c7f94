/*
 * Declares the subscription calls as Retrofit methods, with paths relative to the client's base
 * URL. Each method takes two @HeaderMap maps, and Retrofit adds the entries of both to the
 * request. The read lists the chain header first, while the writes list it second. The three PUT
 * calls send their body through the client's converter and return APIResponse<Unit>, so only the
 * outcome is used.
 */
package com.landelin.repositories.subscriptioninfo.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.TextProgramRequest
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface SubscriptionInfoEndpoint {

    /**
     * The body carries only rewardDeliveryMethod.
     */
    @PUT("api/v1/subscriptions/rewards")
    suspend fun updateRewardsSubscription(
        @Body rewardDeliverySettings: RewardDeliverySettings,
        @HeaderMap headers: Map<String, String>,
        @HeaderMap chainHeader: Map<String, String>,
    ): APIResponse<Unit>

    /**
     * This is the only call that returns data. It carries both the subscription choices and the
     * reward setting.
     */
    @GET("api/v1/subscriptions")
    suspend fun getSubscriptionFrequency(
        @HeaderMap chainHeader: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): APIResponse<SubscriptionResponse>

    /**
     * All three choices are sent together, so any field the caller left unchanged is sent again as
     * it stands.
     */
    @PUT("api/v1/subscriptions")
    suspend fun updateSubscriptionFrequency(
        @Body request: UpdateSubscriptionRequest,
        @HeaderMap headers: Map<String, String>,
        @HeaderMap chainHeader: Map<String, String>,
    ): APIResponse<Unit>

    /**
     * Joining and leaving both use this same PUT; only the enrolled flag in the body differs.
     */
    @PUT("api/v1/subscriptions/text")
    suspend fun enrollTextProgram(
        @Body request: TextProgramRequest,
        @HeaderMap headers: Map<String, String>,
        @HeaderMap chainHeader: Map<String, String>,
    ): APIResponse<Unit>
}
