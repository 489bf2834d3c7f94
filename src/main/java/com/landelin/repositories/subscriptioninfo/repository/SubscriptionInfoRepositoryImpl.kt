/*
 * Turns SubscriptionInfoService replies into plain results. The three updates go through toResult
 * and become Boolean?. The read returns the data of a Success and null for any other reply. A
 * TextProgramEnrollment is sent as a TextProgramRequest that carries its enrolled flag.
 */
package com.landelin.repositories.subscriptioninfo.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.TextProgramRequest
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import com.landelin.repositories.subscriptioninfo.service.SubscriptionInfoService

/**
 * A reply from the server gives true or false (2xx or not); no reply at all gives null.
 */
class SubscriptionInfoRepositoryImpl(
    private val subscriptionInfoService: SubscriptionInfoService,
) : SubscriptionInfoRepository {

    override suspend fun updateRewardsSubscription(rewardDeliverySettings: RewardDeliverySettings): Boolean? =
        subscriptionInfoService.updateRewardsSubscription(rewardDeliverySettings).toResult()

    /**
     * A Failure also gives null here, so a caller cannot tell a failed reply from no reply.
     */
    override suspend fun getSubscriptionFrequency(): SubscriptionResponse? =
        (subscriptionInfoService.getSubscriptionFrequency() as? APIResponse.Success<SubscriptionResponse>)?.data

    override suspend fun updateSubscriptionFrequency(request: UpdateSubscriptionRequest): Boolean? =
        subscriptionInfoService.updateSubscriptionFrequency(request).toResult()

    /**
     * JoinTextProgram sends enrolled = true, and LeaveTextProgram sends false.
     */
    override suspend fun enrollTextProgram(enrollment: TextProgramEnrollment): Boolean? =
        subscriptionInfoService.enrollTextProgram(TextProgramRequest(enrollment.enrolled)).toResult()

    /**
     * Any APIResponse that is neither a Success nor a Failure falls to the else branch and gives
     * null.
     */
    private fun APIResponse<*>.toResult(): Boolean? = when (this) {
        is APIResponse.Success<*> -> true
        is APIResponse.Failure -> false
        else -> null
    }
}
