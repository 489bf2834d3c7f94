package com.landelin.repositories.subscriptioninfo.model

import androidx.annotation.Keep

/**
 * The customer's mail, email and text subscription choices, each as the number the account
 * service uses for it.
 */
@Keep
data class SubscriptionSettings(
    val mailSubscription: Int,
    val emailSubscription: Int,
    val textSubscription: Int,
)
