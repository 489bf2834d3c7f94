package com.landelin.repositories.subscriptioninfo.model

import androidx.annotation.Keep

/**
 * The three subscription choices sent together; callers keep one and change a field at a time.
 */
@Keep
data class UpdateSubscriptionRequest(
    var mailSubscription: Int,
    var emailSubscription: Int,
    var textSubscription: Int,
)
