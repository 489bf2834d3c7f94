/*
 * Pairs an optional identifier with a message; either may be null.
 */
package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

@Keep
data class PromoExclusionMessageModel(
    val identifier: String?,
    val message: String?
)
