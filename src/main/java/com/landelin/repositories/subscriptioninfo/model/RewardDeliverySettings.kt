package com.landelin.repositories.subscriptioninfo.model

import androidx.annotation.Keep

/**
 * How rewards are delivered (paperless, or paper and paperless), as the account service's number.
 */
@Keep
data class RewardDeliverySettings(
    val rewardDeliveryMethod: Int,
)
