/*
 * The subscription read returns its reply in this form: the three subscription choices plus the
 * reward delivery method.
 */
package com.landelin.repositories.subscriptioninfo.model

import androidx.annotation.Keep

@Keep
data class SubscriptionResponse(
    val subscriptionSettings: SubscriptionSettings,
    val rewardDeliverySettings: RewardDeliverySettings,
)
