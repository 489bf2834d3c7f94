/*
 * The repository calls this layer. It offers the same four operations as SubscriptionInfoEndpoint
 * but takes no header maps, so adding the headers is left to the implementing class.
 */
package com.landelin.repositories.subscriptioninfo.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.TextProgramRequest
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest

interface SubscriptionInfoService {
    suspend fun updateRewardsSubscription(rewardDeliverySettings: RewardDeliverySettings): APIResponse<Unit>
    /**
     * The whole reply is returned, and the repository keeps the data only when the reply is a
     * Success.
     */
    suspend fun getSubscriptionFrequency(): APIResponse<SubscriptionResponse>
    suspend fun updateSubscriptionFrequency(request: UpdateSubscriptionRequest): APIResponse<Unit>
    suspend fun enrollTextProgram(request: TextProgramRequest): APIResponse<Unit>
}
