package com.landelin.repositories.subscriptioninfo.repository

import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest

/**
 * Each call returns null when the request failed; the updates return true on success.
 */
interface SubscriptionInfoRepository {
    suspend fun updateRewardsSubscription(rewardDeliverySettings: RewardDeliverySettings): Boolean?
    suspend fun getSubscriptionFrequency(): SubscriptionResponse?
    suspend fun updateSubscriptionFrequency(request: UpdateSubscriptionRequest): Boolean?
    suspend fun enrollTextProgram(enrollment: TextProgramEnrollment): Boolean?
}
