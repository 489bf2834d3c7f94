package com.landelin.repositories.subscriptioninfo.repository

import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest

/**
 * Each call returns an untyped result, so callers must cast or inspect what comes back.
 */
interface SubscriptionInfoRepository {
    suspend fun updateRewardsSubscription(rewardDeliverySettings: RewardDeliverySettings): Any?
    suspend fun getSubscriptionFrequency(): Any?
    suspend fun updateSubscriptionFrequency(request: UpdateSubscriptionRequest): Any?
    suspend fun enrollTextProgram(enrollment: TextProgramEnrollment): Any?
}
